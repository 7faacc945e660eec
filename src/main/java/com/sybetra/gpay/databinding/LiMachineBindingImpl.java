/*
 * Binds one action row in both directions. An ActionItem supplies the title, the address, the
 * selected state and, through its found device, a Bluetooth address for the version text; toggling
 * the checkbox writes the new state back into the item. setActionItem stores the item, sets bit
 * 0x1 and requests a rebind. executeBindings takes and clears the bits and refreshes all four
 * views whenever 0x1 or the first-bind bit 0x2 is set. It installs the checkbox's change hook, an
 * inverse binding listener called by the checkbox adapter, only on the first bind.
 */
package com.sybetra.gpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybetra.gpay.BR;

public class LiMachineBindingImpl extends LiMachineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cbSelectedandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox's checked state changes and copies that state into the item held
        // at that moment, so the item follows the box.
        @Override
        public void onChange() {
            //  Inverse of actionItem.isSelected
            boolean actionItemIsSelected = cbSelected.isChecked();
            // localize variables for thread safety
            // actionItem
            com.sybetra.gpay.ui.admin.action.ActionItem actionItem = mActionItem;

            // actionItem != null
            boolean actionItemJavaLangObjectNull = false;

            actionItemJavaLangObjectNull = (actionItem) != (null);
            // With no item set, the change stays on the checkbox only. The write-back causes no
            // rebind here, because this binding observes no fields.
            if (actionItemJavaLangObjectNull) {
                actionItem.setSelected(actionItemIsSelected);
            }
        }
    };

    public LiMachineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 background, 1 checkbox, 2 version text, 3 title, 4 address text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LiMachineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.background.setTag(null);
        this.cbSelected.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        this.tvVersion.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting flags with 0x2, which both masks in executeBindings
        // include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops any earlier item bit; 0x2 alone selects both the view
                // refresh and the hook install.
                mDirtyFlags = 0x2L;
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
        // The id must match the one used in notifyPropertyChanged. Other ids return false.
        if (BR.actionItem == variableId) {
            setActionItem((com.sybetra.gpay.ui.admin.action.ActionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionItem(@Nullable com.sybetra.gpay.ui.admin.action.ActionItem ActionItem) {
        this.mActionItem = ActionItem;
        synchronized(this) {
            // Set under the lock shared with executeBindings, so an item set during a pass is kept
            // for the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionItem);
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
            // Reading and zeroing together means a setter called during this pass gets its own
            // rebind instead of being lost.
            mDirtyFlags = 0;
        }
        com.sybetra.gpay.ui.admin.action.ActionItem actionItem = mActionItem;
        java.lang.String actionItemTitle = null;
        java.lang.String actionItemDeviceFoundBluetoothDeviceAddress = null;
        boolean actionItemIsSelected = false;
        java.lang.String actionItemAddress = null;
        com.sybetra.gpay.data.machines.DeviceFound actionItemDeviceFound = null;
        android.bluetooth.BluetoothDevice actionItemDeviceFoundBluetoothDevice = null;

        // Mask 0x3 is actionItem plus the first-bind bit. Example: setActionItem with a new item
        // leaves 0x1, so all four views are refreshed from it. Since 0x1 & 0x2 is 0, the checkbox
        // hook is not installed again.
        if ((dirtyFlags & 0x3L) != 0) {
                if (actionItem != null) {
                    // read actionItem.title
                    actionItemTitle = actionItem.title;
                    // read actionItem.isSelected()
                    actionItemIsSelected = actionItem.isSelected();
                    // read actionItem.address
                    actionItemAddress = actionItem.address;
                    // read actionItem.deviceFound
                    actionItemDeviceFound = actionItem.deviceFound;
                }
                // Each link of actionItem.deviceFound.bluetoothDevice.address is checked for null.
                // A missing item, found-device record or device therefore leaves the version text
                // null instead of throwing.
                if (actionItemDeviceFound != null) {
                    // read actionItem.deviceFound.bluetoothDevice
                    actionItemDeviceFoundBluetoothDevice = actionItemDeviceFound.getBluetoothDevice();
                }
                if (actionItemDeviceFoundBluetoothDevice != null) {
                    // read actionItem.deviceFound.bluetoothDevice.address
                    actionItemDeviceFoundBluetoothDeviceAddress = actionItemDeviceFoundBluetoothDevice.getAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // On the first pass this runs before the hook below is installed, so applying the
            // initial checked state does not call the inverse listener. On later passes, if the
            // item's state differs from the box, setting it fires the hook, which writes back the
            // value just read from the item.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSelected, actionItemIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, actionItemAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, actionItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, actionItemDeviceFoundBluetoothDeviceAddress);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // No plain checked-change listener is given, only the inverse hook. It is installed
            // once because it reads mActionItem each time a change happens.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbSelected, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbSelectedandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionItem
        flag 1 (0x2L): null
    flag mapping end*/
}
