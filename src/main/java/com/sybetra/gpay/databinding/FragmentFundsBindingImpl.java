/*
 * Fills the funds binding by looking up six views by id into slots 1 to 6 of a 7-slot array, with
 * slot 0 holding the root. The layout declares no variables, so setVariable always returns false
 * and executeBindings writes no views. invalidateAll, hasPendingBindings and executeBindings still
 * follow the lock-protected flag pattern, so the framework sees one pending pass after
 * construction and none after that pass runs.
 */
package com.sybetra.gpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Finds the views; the layout binds nothing.
 */
public class FragmentFundsBindingImpl extends FragmentFundsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the bindings indexes cast in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sybetra.gpay.R.id.dollarsBackgroundImageView, 1);
        sViewsWithIds.put(com.sybetra.gpay.R.id.dollarsTextView, 2);
        sViewsWithIds.put(com.sybetra.gpay.R.id.amountNumberPicker, 3);
        sViewsWithIds.put(com.sybetra.gpay.R.id.repeatSale, 4);
        sViewsWithIds.put(com.sybetra.gpay.R.id.creditCardButton, 5);
        sViewsWithIds.put(com.sybetra.gpay.R.id.paypalButton, 6);
    }

    public FragmentFundsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = root plus six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFundsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.NumberPicker) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so later lookups on the same view reuse it.
        setRootTag(root);
        // Schedules the single pass that clears the initial pending state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, the "null" entry in the mapping below, meaning a full
                // rebind.
                mDirtyFlags = 0x1L;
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
        // No variables, so no id is consumed.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reset under the lock so hasPendingBindings reports false once this pass has run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
