/*
 * Typed view holder for the activity_home_detail_actions layout that exposes only its ClosableBar.
 * inflate and bind go through DataBindingUtil, which builds the concrete subclass for this layout.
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
 * The host of one admin action: its title bar over the action's fragment.
 */
public abstract class ActivityHomeDetailActionsBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view map, so it never changes afterwards.
     */
    @NonNull
    public final com.sybetra.gpay.ui.admin.machine_setup.ClosableBar toolbar;

    protected ActivityHomeDetailActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.sybetra.gpay.ui.admin.machine_setup.ClosableBar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityHomeDetailActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_home_detail_actions, root, attachToRoot);
    }

    /**
     * Returns the binding already attached to the view if there is one, and otherwise creates it.
     * The view must be the root of this layout.
     */
    @NonNull
    public static ActivityHomeDetailActionsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
