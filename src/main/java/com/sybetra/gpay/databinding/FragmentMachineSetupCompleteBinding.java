/*
 * Declares the completion screen's views as five final fields: the circle, title, description and
 * two buttons. It also holds one bindable listener variable in mListener. setListener is abstract
 * so that the implementation can mark the binding dirty and rebind when the listener changes. The
 * static inflate and bind helpers delegate to DataBindingUtil with
 * R.layout.fragment_machine_setup_complete.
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
 * Setup result: its circle, title and text; set up another machine or test this one.
 */
public abstract class FragmentMachineSetupCompleteBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button anotherDeviceButton;
    /**
     * circleDone is typed only as View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final android.view.View circleDone;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.Button testMachineButton;
    @NonNull
    public final android.widget.TextView title;

    /**
     * This field is null until setListener is called, and while it is null the implementation
     * ignores button clicks.
     */
    protected com.sybetra.gpay.ui.admin.machine_setup.setup_complete.MachineSetupCompleteFragment.NavigationListener mListener;

    protected FragmentMachineSetupCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button anotherDeviceButton,
            android.view.View circleDone,
            android.widget.TextView description,
            android.widget.Button testMachineButton,
            android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anotherDeviceButton = anotherDeviceButton;
        this.circleDone = circleDone;
        this.description = description;
        this.testMachineButton = testMachineButton;
        this.title = title;
    }

    public abstract void setListener(@Nullable com.sybetra.gpay.ui.admin.machine_setup.setup_complete.MachineSetupCompleteFragment.NavigationListener listener);

    @NonNull
    public static FragmentMachineSetupCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only takes its layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_machine_setup_complete, root, attachToRoot);
    }

    @NonNull
    public static FragmentMachineSetupCompleteBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
