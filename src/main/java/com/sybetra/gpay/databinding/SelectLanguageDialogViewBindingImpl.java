/*
 * Binds a layout that has no variables, so it only maps views and tracks one dirty flag. The
 * constructor collects the root and two id'd views into a three-slot array, passes the button and
 * spinner to the base class, clears the root's tag and requests a first bind. executeBindings then
 * only clears the flag.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sybetra.gpay.R;

/**
 * The language picker: the languages and the get-started button: views looked up by id; no variables.
 */
public class SelectLanguageDialogViewBindingImpl extends SelectLanguageDialogViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array built by mapBindings, and slot 0 is the root, so the button
        // is slot 1 and the spinner slot 2, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.getStartedButton, 1);
        sViewsWithIds.put(R.id.languageSpinner, 2);
    }

    public SelectLanguageDialogViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SelectLanguageDialogViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Spinner) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because nothing is bound; hasPendingBindings stays true until
            // executeBindings resets the flags to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused with false.
        return false;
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
    }

    /**
     * Starts with all bits set, so a bind is pending before the constructor's invalidateAll sets
     * it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
