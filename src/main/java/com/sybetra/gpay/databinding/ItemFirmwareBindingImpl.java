/*
 * Binds an ActionItem as a firmware row. It shows the title, a version text, the found device's
 * Bluetooth address, a selected checkbox, and a result icon whose visibility and image depend on
 * the item's isSuccessful string. Only setActionItem sets a dirty bit (0x1) and requests a rebind;
 * setHighlighted only stores its value. executeBindings takes and clears the flags and, when bit
 * 0x1 or the invalidation bit 0x4 is set, derives every displayed value from the one ActionItem. A
 * listener attached on the first pass copies the checkbox state back into the current ActionItem
 * through setSelected.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.BR;
import com.sybetra.gpay.R;

public class ItemFirmwareBindingImpl extends ItemFirmwareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only collectTextView is found by id, at slot 6; its tag is not cleared and
        // executeBindings never writes to it.
        sViewsWithIds.put(R.id.collectTextView, 6);
    }

    public ItemFirmwareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6; slot 0 is the background layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFirmwareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.actionName.setTag(null);
        this.background.setTag(null);
        this.checked.setTag(null);
        this.machineBtAddress.setTag(null);
        this.title.setTag(null);
        this.versionName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both the 0x5 and 0x4 tests, so the first pass writes every view
                // property this method sets and also attaches the checkbox listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A null value for highlighted fails when the Boolean is unboxed for the setter.
        if (BR.actionItem == variableId) {
            setActionItem((com.sybetra.gpay.ui.admin.action.ActionItem) variable);
        }
        else if (BR.highlighted == variableId) {
            setHighlighted((java.lang.Boolean) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionItem);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(boolean Highlighted) {
        // Only the field changes: no bit is set, no rebind is requested, and executeBindings never
        // reads mHighlighted.
        this.mHighlighted = Highlighted;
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
            mDirtyFlags = 0;
        }
        java.lang.String actionItemFullVersionName = null;
        java.lang.String actionItemTitle = null;
        boolean actionItemFullVersionNameJavaLangObjectNull = false;
        boolean actionItemIsSuccessfulJavaLangObjectNull = false;
        boolean actionItemIsSuccessfulEqualsIgnoreCaseTrue = false;
        boolean actionItemSelected = false;
        com.sybetra.gpay.ui.admin.action.ActionItem actionItem = mActionItem;
        int checkedVisibility = 0;
        android.graphics.drawable.Drawable checkedDrawable = null;
        com.sybetra.gpay.data.machines.DeviceFound actionItemDeviceFound = null;
        java.lang.String actionItemIsSuccessful = null;
        android.bluetooth.BluetoothDevice deviceFoundBluetoothDevice = null;
        java.lang.String machineBtAddressDeviceFoundBluetoothDeviceGetAddress = null;

        // Everything shown derives from actionItem, so this block runs on setActionItem (0x1) or
        // an invalidation (0x4). With a null item every text is null, the checkbox is unchecked
        // and the result icon is hidden.
        if ((dirtyFlags & 0x5L) != 0) {



                if (actionItem != null) {
                    // read actionItem.fullVersionName
                    actionItemFullVersionName = actionItem.getFullVersionName();
                    // read actionItem.title
                    actionItemTitle = actionItem.title;
                    // read actionItem.deviceFound
                    actionItemDeviceFound = actionItem.deviceFound;
                    // read actionItem.selected
                    actionItemSelected = actionItem.isSelected();
                    // read actionItem.isSuccessful
                    actionItemIsSuccessful = actionItem.isSuccessful();
                }


                // read actionItem.fullVersionName != null
                actionItemFullVersionNameJavaLangObjectNull = (actionItemFullVersionName) != (null);
                // read actionItem.isSuccessful == null
                actionItemIsSuccessfulJavaLangObjectNull = (actionItemIsSuccessful) == (null);
                // Bits 0x100 and 0x80 record whether fullVersionName exists; 0x80 is tested below
                // to decide whether versionName must be read as the fallback.
                if((dirtyFlags & 0x5L) != 0) {
                    if(actionItemFullVersionNameJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Bits 0x10 and 0x8 record whether isSuccessful is null; nothing later in this
                // method tests them.
                if((dirtyFlags & 0x5L) != 0) {
                    if(actionItemIsSuccessfulJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // The address is read only through a non-null deviceFound and a non-null
                // BluetoothDevice; if either is null, the address text stays null.
                if (actionItemDeviceFound != null) {
                    // read actionItem.deviceFound.bluetoothDevice
                    deviceFoundBluetoothDevice = actionItemDeviceFound.getBluetoothDevice();
                }
                // read actionItemIsSuccessful.equalsIgnoreCase("true")
                actionItemIsSuccessfulEqualsIgnoreCaseTrue = (actionItemIsSuccessful != null) ? actionItemIsSuccessful.equalsIgnoreCase("true") : false;
                // Bits 0x40 and 0x20 mark the icon branch and are not tested later. Example:
                // isSuccessful "TRUE" or "true" gives ic_action_cancel, shown; "false" or any
                // other non-null string gives ic_action_check, shown; null gives GONE.
                if((dirtyFlags & 0x5L) != 0) {
                    if(actionItemIsSuccessfulEqualsIgnoreCaseTrue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read actionItemIsSuccessful == null ? View.GONE : View.VISIBLE
                checkedVisibility = ((actionItemIsSuccessfulJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read actionItemIsSuccessful.equalsIgnoreCase("true") ? @drawable/ic_action_cancel : @drawable/ic_action_check
                checkedDrawable = ((actionItemIsSuccessfulEqualsIgnoreCaseTrue) ? (getDrawableFromResource(checked, R.drawable.ic_action_cancel)) : (getDrawableFromResource(checked, R.drawable.ic_action_check)));
                if (deviceFoundBluetoothDevice != null) {
                    // read actionItem.deviceFound.bluetoothDevice.getAddress()
                    machineBtAddressDeviceFoundBluetoothDeviceGetAddress = deviceFoundBluetoothDevice.getAddress();
                }
        }

            // The fallback starts null and is filled only when bit 0x80 says fullVersionName was
            // null.
            java.lang.String versionNameActionItemFullVersionNameActionItemVersionName = null;

            // Example: fullVersionName null and versionName set gives 0x80, so versionName is read
            // here and shown; a non-null fullVersionName sets 0x100 instead, this read is skipped
            // and fullVersionName is shown.
            if ((dirtyFlags & 0x80L) != 0) {

                    if (actionItem != null) {
                        // read actionItem.versionName
                        versionNameActionItemFullVersionNameActionItemVersionName = actionItem.versionName;
                    }
            }

            // The choice runs after the fallback read, so the text is fullVersionName when it is
            // non-null and versionName otherwise; with a null actionItem both are null.
            if ((dirtyFlags & 0x5L) != 0) {



                    // read actionItem.fullVersionName != null ? actionItem.fullVersionName : actionItem.versionName
                    versionNameActionItemFullVersionNameActionItemVersionName = actionItemFullVersionNameJavaLangObjectNull ? actionItemFullVersionName : versionNameActionItemFullVersionNameActionItemVersionName;
            }
        // Example: setActionItem gives flags 0x1, so all six view properties are rewritten from
        // the new item, while the listener, attached only under 0x4, stays as it is.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.actionName, actionItemSelected);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.checked, checkedDrawable);
            this.checked.setVisibility(checkedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.machineBtAddress, machineBtAddressDeviceFoundBluetoothDeviceGetAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, actionItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionName, versionNameActionItemFullVersionNameActionItemVersionName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The plain checked listener is null, so user changes reach only the inverse listener
            // below, which writes to actionItem.selected.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.actionName, (android.widget.CompoundButton.OnCheckedChangeListener)null, actionNameandroidCheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener actionNameandroidCheckedAttrChanged = new InverseBindingListener() {
        // Copies the checkbox's new state into whichever ActionItem is bound at that moment
        // through setSelected; with no item bound, the change stays on the view alone.
        @Override
        public void onChange() {
            // Inverse of actionItem.selected
            //         is actionItem.setSelected((boolean) callbackArg_0)
            boolean callbackArg_0 = actionName.isChecked();
            // localize variables for thread safety
            // actionItem
            com.sybetra.gpay.ui.admin.action.ActionItem actionItem = mActionItem;
            // actionItem != null
            boolean actionItemJavaLangObjectNull = false;



            // mActionItem is copied to a local first, so the null test and the write use the same
            // object.
            actionItemJavaLangObjectNull = (actionItem) != (null);
            if (actionItemJavaLangObjectNull) {




                actionItem.setSelected(((boolean) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
