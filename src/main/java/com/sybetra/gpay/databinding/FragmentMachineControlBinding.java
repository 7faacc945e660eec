/*
 * Declares the machine control screen's views as final typed fields, filled once by the
 * implementing subclass's constructor. The static inflate and bind helpers defer to
 * DataBindingUtil for R.layout.fragment_machine_control. Use inflate to create the view hierarchy
 * and bind when it already exists; both return the concrete binding.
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
 * Machine control: the machine's name and its three commands.
 */
public abstract class FragmentMachineControlBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnFactoryReset;
    @NonNull
    public final android.widget.Button btnKillCycle;
    @NonNull
    public final android.widget.Button btnServiceMode;
    /**
     * Holds the machine's name as text, while the other three fields are the command buttons.
     */
    @NonNull
    public final android.widget.TextView machineNumber;

    protected FragmentMachineControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button btnFactoryReset,
            android.widget.Button btnKillCycle,
            android.widget.Button btnServiceMode,
            android.widget.TextView machineNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFactoryReset = btnFactoryReset;
        this.btnKillCycle = btnKillCycle;
        this.btnServiceMode = btnServiceMode;
        this.machineNumber = machineNumber;
    }

    @NonNull
    public static FragmentMachineControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a null root the view is inflated without parent layout parameters. With
        // attachToRoot false it is returned unattached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_machine_control, root, attachToRoot);
    }

    @NonNull
    public static FragmentMachineControlBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
