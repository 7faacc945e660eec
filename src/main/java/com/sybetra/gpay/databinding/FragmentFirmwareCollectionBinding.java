/*
 * Holds typed references to the views of the firmware and cash-collection layout, including the
 * device list, the select-all box and the two action buttons. Its static inflate and bind helpers
 * go through DataBindingUtil, which returns the concrete subclass registered for
 * R.layout.fragment_firmware_collection. The protected constructor stores the views once into
 * final fields, so a subclass must pass them in the declared parameter order.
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
 * Firmware update or cash collection: the scanned machines, select all, and the action buttons.
 */
public abstract class FragmentFirmwareCollectionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView devicesRecyclerView;
    /**
     * A Guideline is an invisible ConstraintLayout helper that other views are constrained to; it
     * draws nothing itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineMiddle;
    @NonNull
    public final android.widget.Button machineControl;
    @NonNull
    public final android.widget.CheckBox selectAllCheckbox;
    @NonNull
    public final android.widget.Button updateFirmware;

    /**
     * Parameters follow alphabetical field order, not screen order; each is stored into the field
     * of the same name.
     */
    protected FragmentFirmwareCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView description,
            androidx.recyclerview.widget.RecyclerView devicesRecyclerView,
            androidx.constraintlayout.widget.Guideline guidelineMiddle,
            android.widget.Button machineControl,
            android.widget.CheckBox selectAllCheckbox,
            android.widget.Button updateFirmware) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.devicesRecyclerView = devicesRecyclerView;
        this.guidelineMiddle = guidelineMiddle;
        this.machineControl = machineControl;
        this.selectAllCheckbox = selectAllCheckbox;
        this.updateFirmware = updateFirmware;
    }

    @NonNull
    public static FragmentFirmwareCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a null root the layout is inflated unattached, as with LayoutInflater.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_firmware_collection, root, attachToRoot);
    }

    @NonNull
    public static FragmentFirmwareCollectionBinding bind(@NonNull View view) {
        // Expects a view inflated from this layout.
        return DataBindingUtil.bind(view);
    }
}
