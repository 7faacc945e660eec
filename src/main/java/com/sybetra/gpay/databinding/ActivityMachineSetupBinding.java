/*
 * Typed holder for activity_machine_setup that exposes its top LinearLayout and the ClosableBar.
 * Both views are fixed at construction, and the layout has no variables.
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
 * The machine setup wizard: its title bar over the current step.
 */
public abstract class ActivityMachineSetupBinding extends ViewDataBinding {

    /**
     * The layout's root view. The subclass takes it from slot 0, which mapBindings gives to the
     * root.
     */
    @NonNull
    public final android.widget.LinearLayout main;
    @NonNull
    public final com.sybetra.gpay.ui.admin.machine_setup.ClosableBar toolbar;

    /**
     * View parameters come in the same order as the slots the subclass reads: main, then toolbar.
     */
    protected ActivityMachineSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout main,
            com.sybetra.gpay.ui.admin.machine_setup.ClosableBar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.main = main;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityMachineSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_machine_setup, root, attachToRoot);
    }

    /**
     * Returns any binding already on the view, and otherwise builds one.
     */
    @NonNull
    public static ActivityMachineSetupBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
