/*
 * Turns the two variables into view state. setListener and setCanGoNext store their value, set a
 * bit and request a rebind; executeBindings then enables or disables Next and puts a fresh click
 * handler on Back. Every pass rewrites both, whichever bits are set. The Back handler calls the
 * listener captured during its pass, so a listener set later takes effect only after the next
 * rebind.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.BR;

/**
 * Next is enabled by canGoNext (its click is set by the fragment); Back goes to the listener.
 */
public class FragmentAdminMachinesBindingImpl extends FragmentAdminMachinesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FragmentAdminMachinesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, with views placed by their binding tags, which the constructor clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAdminMachinesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is Back, 2 the Bluetooth list, 3 the network list, 1 the switch and 5 Next,
        // reordered to the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Switch) bindings[1]
            , (android.widget.Button) bindings[5]
            );
        this.backButton.setTag(null);
        this.machinesBluetooth.setTag(null);
        this.machinesNetwork.setTag(null);
        this.newMachines.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value works; 0x4 sits past the two variable bits.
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
        if (BR.listener == variableId) {
            setListener((com.sybetra.gpay.ui.admin.machine_setup.setup_machines.MachineSetupAdminFragment.NavigationListener) variable);
        }
        else if (BR.canGoNext == variableId) {
            // A null Boolean fails when it is unboxed into the boolean parameter.
            setCanGoNext((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable com.sybetra.gpay.ui.admin.machine_setup.setup_machines.MachineSetupAdminFragment.NavigationListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setCanGoNext(boolean canGoNext) {
        this.mCanGoNext = canGoNext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.canGoNext);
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
        // Copied into a final local for the lambda, e.g. after a pass with listener a, calling
        // setListener(b) still leaves a on Back until executeBindings runs again.
        final com.sybetra.gpay.ui.admin.machine_setup.setup_machines.MachineSetupAdminFragment.NavigationListener listener = mListener;
        // Only the enabled state is bound; the false default keeps Next disabled until
        // setCanGoNext(true).
        this.nextButton.setEnabled(mCanGoNext);
        // A null listener makes the click do nothing rather than throw.
        this.backButton.setOnClickListener(v -> { if (listener != null) listener.onMachineSetupBackClick(); });
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
