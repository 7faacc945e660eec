/*
 * Binds one location row: the location's name becomes the checkbox text, a separate boolean sets
 * whether the box is checked, and a click on the background reports the row position to a
 * selection listener. Each setter stores its value, sets one bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears all the bits at once, then updates only the views
 * whose mask they hit. Bit 0x10 is set only by invalidateAll and marks a full first bind, which is
 * the only time the click listener is attached. Position and listener never touch a view; the
 * click handler reads them when the click happens.
 */
package com.sybetra.gpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybetra.gpay.BR;

public class ItemLocationMachineSetupBindingImpl extends ItemLocationMachineSetupBinding implements com.sybetra.gpay.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemLocationMachineSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the background layout and 1 the checkbox, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLocationMachineSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no observable fields are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The tags are cleared once mapBindings has used them to fill the bindings array.
        this.accountCheckBox.setTag(null);
        this.background.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.sybetra.gpay.generated.callback.OnClickListener(this, 1);
        // invalidateAll replaces the all-ones starting flags with 0x10. Every mask in
        // executeBindings includes that bit, so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any variable bits set earlier are dropped;
                // 0x10 alone already selects every view group.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; there are no included layouts to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids must match the ones each setter passes to notifyPropertyChanged. A null value
        // for isSelected or position fails on unboxing.
        if (BR.isSelected == variableId) {
            setIsSelected((boolean) variable);
        }
        else if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener) variable);
        }
        else if (BR.locationItem == variableId) {
            setLocationItem((com.sybetra.gpay.data.admin.Location) variable);
        }
        else {
            // An unknown id leaves every field unchanged and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags. A setter racing a rebind is therefore either included in that pass or left
            // for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        // Bits from several setters accumulate until the rebind runs, so they are applied in one
        // pass.
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setLocationItem(@Nullable com.sybetra.gpay.data.admin.Location LocationItem) {
        this.mLocationItem = LocationItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.locationItem);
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
            // Reading and zeroing in one locked step means a setter called during this pass sets a
            // fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mIsSelected;
        int position = mPosition;
        com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener listener = mListener;
        com.sybetra.gpay.data.admin.Location locationItem = mLocationItem;
        java.lang.String locationItemName = null;

        // Mask 0x18 is locationItem plus the first-bind bit. Example: setLocationItem alone leaves
        // 0x8. Since 0x8 & 0x18 is 0x8, the name is read again; 0x8 & 0x11 and 0x8 & 0x10 are both
        // 0, so the checked state and click listener are left alone.
        if ((dirtyFlags & 0x18L) != 0) {
                // A null item leaves the name null, and that null is passed to setText.
                if (locationItem != null) {
                    // read locationItem.name
                    locationItemName = locationItem.getName();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountCheckBox, locationItemName);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Mask 0x11 is isSelected plus the first-bind bit.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.accountCheckBox, isSelected);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on the first bind. The handler reads position and listener at click
            // time, so later changes to them need no rebind.
            this.background.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = mPosition;
        // listener
        com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener set, a click does nothing. sourceId is not checked because this layout
        // has a single callback.
        if (listenerJavaLangObjectNull) {
            listener.onItemClick(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): position
        flag 2 (0x4L): listener
        flag 3 (0x8L): locationItem
        flag 4 (0x10L): null
    flag mapping end*/
}
