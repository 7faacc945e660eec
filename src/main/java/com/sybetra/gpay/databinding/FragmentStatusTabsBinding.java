/*
 * Holds the fragment_status_tabs layout's TabLayout and ViewPager in final fields, set once by the
 * protected constructor. Instances come from inflate or bind through DataBindingUtil. This class
 * does not link the tabs to the pager or give the pager an adapter.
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
 * The status host: a tab strip over a pager of two pages (Status, Room view).
 */
public abstract class FragmentStatusTabsBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager pager;

    protected FragmentStatusTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayout,
            ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @NonNull
    public static FragmentStatusTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates fragment_status_tabs. Root may be null when attachToRoot is false.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_status_tabs, root, attachToRoot);
    }

    @NonNull
    public static FragmentStatusTabsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
