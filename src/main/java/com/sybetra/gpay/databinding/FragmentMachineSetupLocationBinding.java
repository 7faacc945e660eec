/*
 * Declares the location step's views and its two bindable variables: the navigation listener and
 * the picked location id. Both are kept in protected fields written by the implementation's
 * setters. The setters are abstract so that the subclass can set a dirty bit and schedule a rebind
 * on each change. inflate and bind go through DataBindingUtil for
 * R.layout.fragment_machine_setup_location.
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
 * Setup step 2: the locations, Back and Next (enabled once a location is picked).
 */
public abstract class FragmentMachineSetupLocationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button backButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView locationsRecycler;
    @NonNull
    public final android.widget.Button nextButton;

    protected com.sybetra.gpay.ui.admin.machine_setup.setup_location.MachineSetupLocationFragment.NavigationListener mListener;
    /**
     * Null means no location is picked, and the implementation keeps Next disabled in that case.
     */
    protected java.lang.String mLocationId;

    protected FragmentMachineSetupLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button backButton,
            androidx.recyclerview.widget.RecyclerView locationsRecycler,
            android.widget.Button nextButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.locationsRecycler = locationsRecycler;
        this.nextButton = nextButton;
    }

    public abstract void setListener(@Nullable com.sybetra.gpay.ui.admin.machine_setup.setup_location.MachineSetupLocationFragment.NavigationListener listener);

    public abstract void setLocationId(@Nullable java.lang.String locationId);

    @NonNull
    public static FragmentMachineSetupLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a null root the view is inflated without parent layout parameters. With
        // attachToRoot false it is returned unattached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_machine_setup_location, root, attachToRoot);
    }

    @NonNull
    public static FragmentMachineSetupLocationBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
