/*
 * Gives access to the five views of the item_machine_bluetooth layout and declares the variables
 * that fill them: a highlight flag, the row's position, the Machine shown and a
 * SelectionChangedListener. inflate creates a new row and bind wraps one already inflated, both
 * through DataBindingUtil, which returns the concrete binding for this layout. Callers push data
 * only through the four abstract setters. The position and listener travel with each row, so both
 * must be reset when the row is rebound to other data.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;
import com.sybetra.gpay.data.admin.Machine;
import com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener;

/**
 * A machine row of the Bluetooth list: name, Bluetooth address and selection; a tap on the row
 * reports its position.
 */
public abstract class ItemMachineBluetoothBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout background;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView machineBtAddress;
    @NonNull
    public final CheckBox machineCheckbox;
    @NonNull
    public final TextView machineNameTitle;

    protected boolean mHighlighted;
    /**
     * Adapter index last given to setPosition; a recycled row keeps its old value until it is set
     * again.
     */
    protected int mPosition;
    /**
     * Machine last given to setMachine, null until then.
     */
    protected Machine mMachine;
    protected SelectionChangedListener mListener;

    protected ItemMachineBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout background,
            ImageView icon,
            TextView machineBtAddress,
            CheckBox machineCheckbox,
            TextView machineNameTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.icon = icon;
        this.machineBtAddress = machineBtAddress;
        this.machineCheckbox = machineCheckbox;
        this.machineNameTitle = machineNameTitle;
    }

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setPosition(int position);

    public abstract void setMachine(@Nullable Machine machine);

    public abstract void setListener(@Nullable SelectionChangedListener listener);

    @NonNull
    public static ItemMachineBluetoothBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root supplies layout parameters; with attachToRoot false the caller adds the row itself,
        // as RecyclerView requires of its item views.
        return DataBindingUtil.inflate(inflater, R.layout.item_machine_bluetooth, root, attachToRoot);
    }

    @NonNull
    public static ItemMachineBluetoothBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
