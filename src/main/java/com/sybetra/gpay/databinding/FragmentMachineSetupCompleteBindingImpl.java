/*
 * Connects the listener variable to the completion screen's two buttons. mapBindings fills a
 * 6-slot array, and slots 1 to 5 become the superclass view fields. setVariable accepts only
 * BR.listener and hands it to setListener. setListener stores it, sets dirty bit 0x1, notifies
 * observers and requests a rebind. executeBindings then installs click handlers that capture that
 * listener.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.BR;

/**
 * Both buttons go to the listener.
 */
public class FragmentMachineSetupCompleteBindingImpl extends FragmentMachineSetupCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FragmentMachineSetupCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMachineSetupCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the layout: 1 circle, 2 title, 3 description, 4 another device, 5 test
        // machine. Slot 0 is the root.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.anotherDeviceButton.setTag(null);
        this.circleDone.setTag(null);
        this.description.setTag(null);
        this.testMachineButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 belongs to the listener, so invalidateAll uses 0x2 to mark a full rebind.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.listener returns false and leaves the binding unchanged.
        if (BR.listener == variableId) {
            setListener((com.sybetra.gpay.ui.admin.machine_setup.setup_complete.MachineSetupCompleteFragment.NavigationListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable com.sybetra.gpay.ui.admin.machine_setup.setup_complete.MachineSetupCompleteFragment.NavigationListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        // The rebind is scheduled rather than run, so the buttons keep their old handlers until
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The local copy fixes the listener for both handlers. A later setListener takes effect
        // only after the next bind replaces them.
        final com.sybetra.gpay.ui.admin.machine_setup.setup_complete.MachineSetupCompleteFragment.NavigationListener listener = mListener;
        // With a null listener both buttons do nothing instead of throwing.
        this.anotherDeviceButton.setOnClickListener(v -> { if (listener != null) listener.onAnotherDeviceClick(); });
        this.testMachineButton.setOnClickListener(v -> { if (listener != null) listener.onTestMachineClick(); });
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
