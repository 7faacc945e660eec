/*
 * Binds one account row with a checkbox. isSelected drives the checked state, the account's name
 * becomes the checkbox text, and a click on the background layout calls the listener with the
 * stored position. Each setter stores its value, sets its own bit in mDirtyFlags (0x1 isSelected,
 * 0x2 position, 0x4 listener, 0x8 accountItem) and requests a rebind. executeBindings consumes the
 * bits and updates only the views whose inputs changed. The click listener mCallback8 is built
 * once in the constructor and attached on the first pass; it reads mPosition and mListener when
 * clicked, not when bound.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.BR;

public class ItemAccountMachineSetupBindingImpl extends ItemAccountMachineSetupBinding implements com.sybetra.gpay.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; both views come from the layout's bound views, at slots 0
        // and 1.
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback8;

    public ItemAccountMachineSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the background layout at 0 and the checkbox at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAccountMachineSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.accountCheckBox.setTag(null);
        this.background.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.sybetra.gpay.generated.callback.OnClickListener(this, 1);
        // mCallback8 is assigned before invalidateAll, so the listener exists by the time the
        // scheduled pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is set only here, so only a full invalidation attaches the click
                // listener. Example: the first pass sees 0x10, which passes the 0x11, 0x18 and
                // 0x10 tests, so it sets the checked state, the text and the listener.
                mDirtyFlags = 0x10L;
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
        // A null value for isSelected or position fails when it is unboxed.
        if (BR.isSelected == variableId) {
            setIsSelected((boolean) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener) variable);
        }
        else if (BR.accountItem == variableId) {
            setAccountItem((com.sybetra.gpay.data.admin.Account) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // A change of position (bit 0x2) or listener (bit 0x4) schedules a pass that touches no
        // view, because the click callback reads both fields directly when it runs.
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
    public void setAccountItem(@Nullable com.sybetra.gpay.data.admin.Account AccountItem) {
        this.mAccountItem = AccountItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.accountItem);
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
            // The flags are swapped out under the lock, so setter calls made during the pass mark
            // bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mIsSelected;
        int position = mPosition;
        com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener listener = mListener;
        com.sybetra.gpay.data.admin.Account accountItem = mAccountItem;
        java.lang.String accountItemName = null;

        // The name is read when accountItem (0x8) or an invalidation (0x10) is pending; a null
        // accountItem leaves the text null, which clears the checkbox label.
        if ((dirtyFlags & 0x18L) != 0) {



                if (accountItem != null) {
                    // read accountItem.name
                    accountItemName = accountItem.getName();
                }
        }
        // Example: after only setIsSelected the flags are 0x1, so just the checked state is
        // written and the label is left as it was.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.accountCheckBox, isSelected);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountCheckBox, accountItemName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.background.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = mPosition;
        // listener
        com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Position and listener are taken from the fields at click time; when no listener is set,
        // the click does nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onItemClick(position);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): position
        flag 2 (0x4L): listener
        flag 3 (0x8L): accountItem
        flag 4 (0x10L): null
    flag mapping end*/
}
