/*
 * Holds typed references to the admin home views: the greeting, user name and balance texts, the
 * admin action buttons and the pull-to-refresh container. No variables are declared, so the screen
 * fills the texts itself through these fields. The static inflate and bind helpers return the
 * concrete subclass for R.layout.fragment_home via DataBindingUtil.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;

/**
 * The admin home: greeting, name and balance over the admin actions; pull to refresh.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button addFundsButton;
    @NonNull
    public final android.widget.TextView balanceNumberTextView;
    @NonNull
    public final android.widget.Button collect;
    @NonNull
    public final android.widget.Button firmware;
    @NonNull
    public final android.widget.Button gmsButton;
    @NonNull
    public final android.widget.TextView helloTextView;
    /**
     * SwipeRefreshLayout reports a pull through its refresh listener and keeps showing its spinner
     * until setRefreshing(false) is called on it.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefresh;
    @NonNull
    public final android.widget.Button reports;
    @NonNull
    public final android.widget.Button rooms;
    @NonNull
    public final android.widget.Button setup;
    @NonNull
    public final android.widget.TextView userNameTextView;

    /**
     * Arguments follow alphabetical field order, not screen order, and each is stored into the
     * field of the same name. Swapping two views of the same type would compile but wire the wrong
     * view.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button addFundsButton,
            android.widget.TextView balanceNumberTextView,
            android.widget.Button collect,
            android.widget.Button firmware,
            android.widget.Button gmsButton,
            android.widget.TextView helloTextView,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefresh,
            android.widget.Button reports,
            android.widget.Button rooms,
            android.widget.Button setup,
            android.widget.TextView userNameTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFundsButton = addFundsButton;
        this.balanceNumberTextView = balanceNumberTextView;
        this.collect = collect;
        this.firmware = firmware;
        this.gmsButton = gmsButton;
        this.helloTextView = helloTextView;
        this.pullToRefresh = pullToRefresh;
        this.reports = reports;
        this.rooms = rooms;
        this.setup = setup;
        this.userNameTextView = userNameTextView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a null root the layout is inflated unattached, as with LayoutInflater.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        // Expects a view inflated from fragment_home.
        return DataBindingUtil.bind(view);
    }
}
