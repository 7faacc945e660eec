/*
 * Holds the fragment_tabs_history layout's TabLayout and ViewPager in final fields, set once by
 * the protected constructor. inflate and bind obtain an instance through DataBindingUtil. This
 * class neither links the tabs to the pager nor gives the pager an adapter.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.sybetra.gpay.R;

/**
 * The history host: tabs (all, purchases, credits) over a pager.
 */
public abstract class FragmentTabsHistoryBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout historyTabLayout;
    @NonNull
    public final ViewPager historyViewPager;

    protected FragmentTabsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout historyTabLayout,
            ViewPager historyViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyTabLayout = historyTabLayout;
        this.historyViewPager = historyViewPager;
    }

    @NonNull
    public static FragmentTabsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates fragment_tabs_history. With attachToRoot true, the root view is added to root,
        // which must then be non-null.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tabs_history, root, attachToRoot);
    }

    @NonNull
    public static FragmentTabsHistoryBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
