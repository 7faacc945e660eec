/*
 * Turns the three variables into view updates through a dirty-flag bitmask. Each setter stores its
 * value, sets its own bit under the lock and schedules a rebind, and invalidateAll sets a fourth
 * bit that stands for everything. executeBindings then reads and clears the mask and re-applies
 * only the views whose bits are set, so several setter calls before one rebind cost a single pass.
 */
package com.sybetra.gpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybetra.gpay.BR;

/**
 * Binds the machine's name and the time text; an out-of-order machine's time shows in the purchase (red) colour.
 */
public class RoomViewItemLayoutBindingImpl extends RoomViewItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sybetra.gpay.R.id.machineIconImageView, 1);
        // Only the icon and the availability box are looked up by id, in slots 1 and 4; slots 2
        // and 3, the name and time texts, are found by their binding tags.
        sViewsWithIds.put(com.sybetra.gpay.R.id.machineAvailabilityImageView, 4);
    }

    public RoomViewItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RoomViewItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // The name and time texts were found by tag, so their tags are cleared once they are
        // resolved.
        this.machineNameTextView.setTag(null);
        this.timeTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone means refresh everything, since every mask in executeBindings
                // includes it.
                mDirtyFlags = 0x8L;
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
        // Routes an id from BR to the typed setter; the value must have that setter's type, and
        // unknown ids return false.
        if (BR.machine == variableId) {
            setMachine((com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine) variable);
        }
        else if (BR.time == variableId) {
            setTime((java.lang.String) variable);
        }
        else if (BR.outOfOrder == variableId) {
            setOutOfOrder((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMachine(@Nullable com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine Machine) {
        this.mMachine = Machine;
        synchronized(this) {
            // Machine is bit 0; if setTime follows before the rebind, the mask becomes 0x3 and one
            // pass updates both texts while the colour is skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.machine);
        // Schedules rather than runs the bind, so the views change on the next frame or on
        // executePendingBindings.
        super.requestRebind();
    }

    @Override
    public void setTime(@Nullable java.lang.String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }

    @Override
    public void setOutOfOrder(boolean OutOfOrder) {
        this.mOutOfOrder = OutOfOrder;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.outOfOrder);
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
            mDirtyFlags = 0;
        }
        com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine machine = mMachine;
        java.lang.String machineMachineName = null;

        // Mask 0x9 is the machine bit plus the refresh-all bit; a null machine leaves the name
        // null, and the text view is given null.
        if ((dirtyFlags & 0x9L) != 0) {
                if (machine != null) {
                    machineMachineName = machine.getMachineName();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.machineNameTextView, machineMachineName);
        }
        // Example: after only setTime the mask is 0x2; 0x2 & 0x9 and 0x2 & 0xc are both 0, so only
        // this text is set and the name and colour stay as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, mTime);
        }
        // Mask 0xc covers outOfOrder and refresh-all, so the colour is also applied on the first
        // bind, black while the flag is false.
        if ((dirtyFlags & 0xcL) != 0) {
            this.timeTextView.setTextColor(mOutOfOrder
                    ? getColorFromResource(this.timeTextView, com.sybetra.gpay.R.color.purchase_price_color)
                    : getColorFromResource(this.timeTextView, com.sybetra.gpay.R.color.black));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): machine
        flag 1 (0x2L): time
        flag 2 (0x4L): outOfOrder
        flag 3 (0x8L): null
    flag mapping end*/
}
