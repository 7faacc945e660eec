/*
 * Holds typed references to the regular home screen's views. The protected constructor assigns
 * them once for the implementing subclass. The static inflate and bind helpers go through
 * DataBindingUtil, which returns the concrete binding for R.layout.fragment_home_regular.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sybetra.gpay.R;

/**
 * The regular user's home: the greeting and balance header, add funds and use a machine, pull to refresh.
 */
public abstract class FragmentHomeRegularBinding extends ViewDataBinding {

    @NonNull
    public final Button addFundsButton;
    @NonNull
    public final SwipeRefreshLayout pullToRefresh;
    /**
     * The included header is held as its own binding rather than as a plain view, so its views are
     * reached through topLayout.
     */
    @NonNull
    public final HomeTopBinding topLayout;
    @NonNull
    public final Button useMachineButton;

    protected FragmentHomeRegularBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button addFundsButton,
            SwipeRefreshLayout pullToRefresh,
            HomeTopBinding topLayout,
            Button useMachineButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFundsButton = addFundsButton;
        this.pullToRefresh = pullToRefresh;
        this.topLayout = topLayout;
        this.useMachineButton = useMachineButton;
    }

    @NonNull
    public static FragmentHomeRegularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_regular, root, attachToRoot);
    }

    @NonNull
    public static FragmentHomeRegularBinding bind(@NonNull View view) {
        // The view must already come from fragment_home_regular, because DataBindingUtil looks up
        // the binding class for that view's layout.
        return DataBindingUtil.bind(view);
    }
}
