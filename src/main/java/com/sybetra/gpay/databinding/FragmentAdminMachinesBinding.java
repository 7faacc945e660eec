/*
 * Declares the pairing screen's views as public fields and keeps two variables, a
 * NavigationListener and a canGoNext flag, as protected fields that a subclass binds to the Back
 * and Next buttons. inflate and bind go through DataBindingUtil for the fragment_admin_machines
 * layout. The two lists and the switch are not tied to any variable, so filling and reacting to
 * them is left to the code holding the binding.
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
 * Pairing: the scanned modules (all or only new), the location's machines, Back and Next.
 */
public abstract class FragmentAdminMachinesBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button backButton;
    /**
     * Nothing in the binding sets an adapter on this list or the next one.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView machinesBluetooth;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView machinesNetwork;
    /**
     * Not bound to any variable; its state is read and handled elsewhere.
     */
    @NonNull
    public final android.widget.Switch newMachines;
    @NonNull
    public final android.widget.Button nextButton;

    /**
     * The binding only ever calls onMachineSetupBackClick on it.
     */
    protected com.sybetra.gpay.ui.admin.machine_setup.setup_machines.MachineSetupAdminFragment.NavigationListener mListener;
    /**
     * False by default, so Next starts disabled.
     */
    protected boolean mCanGoNext;

    protected FragmentAdminMachinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button backButton,
            androidx.recyclerview.widget.RecyclerView machinesBluetooth,
            androidx.recyclerview.widget.RecyclerView machinesNetwork,
            android.widget.Switch newMachines,
            android.widget.Button nextButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.machinesBluetooth = machinesBluetooth;
        this.machinesNetwork = machinesNetwork;
        this.newMachines = newMachines;
        this.nextButton = nextButton;
    }

    public abstract void setListener(@Nullable com.sybetra.gpay.ui.admin.machine_setup.setup_machines.MachineSetupAdminFragment.NavigationListener listener);

    public abstract void setCanGoNext(boolean canGoNext);

    /**
     * With attachToRoot false, the parent only supplies layout parameters, and the caller must add
     * the view itself.
     */
    @NonNull
    public static FragmentAdminMachinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_admin_machines, root, attachToRoot);
    }

    /**
     * Returns the binding for a view already inflated from this layout.
     */
    @NonNull
    public static FragmentAdminMachinesBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
