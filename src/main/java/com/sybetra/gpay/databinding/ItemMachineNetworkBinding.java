/*
 * Holds the views of the item_machine_network layout and the two variables that feed them, a
 * highlight flag and the Machine shown. Unlike the Bluetooth row it keeps no position or listener,
 * so none of its variables carries a tap back to a caller. New rows come from inflate and existing
 * views are wrapped by bind, both through DataBindingUtil. Data then enters only through
 * setHighlighted and setMachine.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;
import com.sybetra.gpay.data.admin.Machine;

/**
 * A machine row of the network list: name, Bluetooth address and machine type.
 */
public abstract class ItemMachineNetworkBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout background;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView machineBtAddress;
    @NonNull
    public final TextView machineNameTitle;
    @NonNull
    public final TextView machineTypeName;

    protected boolean mHighlighted;
    /**
     * Machine last passed to setMachine; null until it is called or when null is passed.
     */
    protected Machine mMachine;

    protected ItemMachineNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout background,
            ImageView icon,
            TextView machineBtAddress,
            TextView machineNameTitle,
            TextView machineTypeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.icon = icon;
        this.machineBtAddress = machineBtAddress;
        this.machineNameTitle = machineNameTitle;
        this.machineTypeName = machineTypeName;
    }

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setMachine(@Nullable Machine machine);

    @NonNull
    public static ItemMachineNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The returned binding's root is the inflated row; with attachToRoot true that row is also
        // already added to root.
        return DataBindingUtil.inflate(inflater, R.layout.item_machine_network, root, attachToRoot);
    }

    @NonNull
    public static ItemMachineNetworkBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
