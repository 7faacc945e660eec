/*
 * Binds one network machine row for display only: a highlight flag picks the background color, and
 * the machine object supplies type name, name and Bluetooth address. There is no click handling.
 * Each setter stores its value, sets a dirty bit and requests a rebind; executeBindings takes and
 * clears the bits and refreshes just the view groups whose mask they touch. Bit 0x4, set only by
 * invalidateAll, is part of both masks, so the first pass fills every view.
 */
package com.sybetra.gpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybetra.gpay.BR;
import com.sybetra.gpay.R;

public class ItemMachineNetworkBindingImpl extends ItemMachineNetworkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon has no bound value; this id map locates it and places it in slot 5.
        sViewsWithIds.put(R.id.icon, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMachineNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root LinearLayout, slot 1 the background layout and slot 5 the
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMachineNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.background.setTag(null);
        this.machineBtAddress.setTag(null);
        this.machineNameTitle.setTag(null);
        this.machineTypeName.setTag(null);
        // The root is held only so its tag can be cleared; no value is bound to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment discards any earlier variable bits; 0x4 alone selects both view
                // groups.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids must match notifyPropertyChanged in the setters. A null value for highlighted fails
        // on unboxing.
        if (BR.highlighted == variableId) {
            setHighlighted((boolean) variable);
        }
        else if (BR.machine == variableId) {
            setMachine((com.sybetra.gpay.data.admin.Machine) variable);
        }
        else {
            // An unknown id returns false and leaves both fields unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHighlighted(boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            // The lock is shared with executeBindings, so a setter running during a pass is not
            // lost between the read and the clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }
    @Override
    public void setMachine(@Nullable com.sybetra.gpay.data.admin.Machine Machine) {
        this.mMachine = Machine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.machine);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a setter called while views update gets a new bit and
            // a new rebind.
            mDirtyFlags = 0;
        }
        boolean highlighted = mHighlighted;
        com.sybetra.gpay.data.admin.Machine machine = mMachine;
        java.lang.String machineTypeName = null;
        int highlightedBackgroundColorHighlightBackgroundColorWhite = 0;
        java.lang.String machineName = null;
        java.lang.String machineBluetoothAddress = null;

        // Mask 0x5 is highlighted plus the first-bind bit. Example: setHighlighted(false) alone
        // leaves 0x1. Since 0x1 & 0x5 is nonzero, the background is redrawn from R.color.white;
        // since 0x1 & 0x6 is 0, the three texts stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(highlighted) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read highlighted ? @color/highlight : @color/white
            highlightedBackgroundColorHighlightBackgroundColorWhite = getColorFromResource(background, (highlighted) ? (R.color.highlight) : (R.color.white));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null machine, all three texts are passed on as null.
                if (machine != null) {
                    // read machine.machineTypeName
                    machineTypeName = machine.getMachineTypeName();
                    // read machine.name
                    machineName = machine.getName();
                    // read machine.bluetoothAddress
                    machineBluetoothAddress = machine.getBluetoothAddress();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The color int is wrapped in a drawable because the background adapter takes a
            // drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.background, androidx.databinding.adapters.Converters.convertColorToDrawable(highlightedBackgroundColorHighlightBackgroundColorWhite));
        }
        // Mask 0x6 is machine plus the first-bind bit. One bit covers the whole machine, so all
        // three texts are reset together whenever it is replaced.
        if ((dirtyFlags & 0x6L) != 0) {
            com.sybetra.gpay.ui.admin.machine_setup.setup_machines.common.BindingAdapters.setBluetoothAdress(this.machineBtAddress, machineBluetoothAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.machineNameTitle, machineName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.machineTypeName, machineTypeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): highlighted
        flag 1 (0x2L): machine
        flag 2 (0x4L): null
        flag 3 (0x8L): highlighted ? @color/highlight : @color/white == false
        flag 4 (0x10L): highlighted ? @color/highlight : @color/white == true
    flag mapping end*/
}
