/*
 * Binds the listener and account id variables to the account step's buttons. setVariable routes BR
 * ids to the two setters. Each setter stores its value, sets its dirty bit, notifies observers of
 * that property and requests a rebind. executeBindings then reads both fields and refreshes Next's
 * enabled state and both click handlers, so new values reach the views only after that pass.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.BR;

/**
 * Next passes the picked account to the listener and is enabled only while one is picked; Back goes to the listener.
 */
public class FragmentMachineSetupAccountBindingImpl extends FragmentMachineSetupAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FragmentMachineSetupAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMachineSetupAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.accountsRecycler.setTag(null);
        this.backButton.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The setters use 0x1 for the listener and 0x2 for the account id, so a full
                // invalidation is marked with 0x4. Any of these bits makes hasPendingBindings
                // true.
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
        // Returns true only for BR.listener or BR.accountId. A value of the wrong type for either
        // id throws ClassCastException at the cast.
        if (BR.listener == variableId) {
            setListener((com.sybetra.gpay.ui.admin.machine_setup.setup_account.MachineSetupAccountFragment.NavigationListener) variable);
        }
        else if (BR.accountId == variableId) {
            setAccountId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable com.sybetra.gpay.ui.admin.machine_setup.setup_account.MachineSetupAccountFragment.NavigationListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // The OR keeps a bit already set by the other setter, so both changes stay pending
            // until the next bind. For example, flags 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs registered property callbacks. requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setAccountId(@Nullable java.lang.String accountId) {
        this.mAccountId = accountId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.accountId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the fields are read, so a setter called during this
            // pass leaves a new bind pending.
            mDirtyFlags = 0;
        }
        // Copying the fields into finals fixes the values the click lambdas use. For example, if
        // accountId was "a1" at this bind and setAccountId("b2") is still pending, a click passes
        // "a1".
        final com.sybetra.gpay.ui.admin.machine_setup.setup_account.MachineSetupAccountFragment.NavigationListener listener = mListener;
        final java.lang.String accountId = mAccountId;
        // Next is enabled only when an account id is set; null disables it.
        this.nextButton.setEnabled(accountId != null);
        // With no listener, a click does nothing instead of throwing.
        this.nextButton.setOnClickListener(v -> { if (listener != null) listener.onAccountNextClick(accountId); });
        this.backButton.setOnClickListener(v -> { if (listener != null) listener.onAccountBackClick(); });
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
