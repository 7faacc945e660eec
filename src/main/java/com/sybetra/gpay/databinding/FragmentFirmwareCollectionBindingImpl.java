/*
 * Fills the firmware and collection binding with views found only by their binding tags, since the
 * id table is null. mapBindings places each tagged view at the slot its tag names. The constructor
 * then casts slots 1 to 6 into the superclass in its parameter order, which differs from slot
 * order. With no variables, the dirty-flag methods only track whether the single rebind pass is
 * still pending.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Finds the views of fragment_firmware_collection by their binding tags.
 */
public class FragmentFirmwareCollectionBindingImpl extends FragmentFirmwareCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by id, so every slot comes from a tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FragmentFirmwareCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: six tagged views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFirmwareCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order. The check box sits in slot 1 but is the fifth
        // argument, so each cast must stay paired with its slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.Button) bindings[6]
            );
        // Each tag is cleared once its view has been captured, so the binding strings do not stay
        // on the views.
        this.description.setTag(null);
        this.devicesRecyclerView.setTag(null);
        this.guidelineMiddle.setTag(null);
        this.machineControl.setTag(null);
        this.selectAllCheckbox.setTag(null);
        this.updateFirmware.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit, meaning one rebind pass is due.
                mDirtyFlags = 0x1L;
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
        // No variables exist, so any id is rejected.
        variableSet = false;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to write; clearing the flag just ends the pending state.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
