/*
 * Fills the abstract change-password binding by walking the inflated view tree once and placing
 * each view with a listed id into its own slot of an array. The constructor then casts those slots
 * to their widget types and passes them to the superclass in a fixed order. The layout declares no
 * variables, so setVariable rejects every id and executeBindings only clears the dirty flag. The
 * flag is still kept under the object's lock, so hasPendingBindings reports one pending pass after
 * construction and none once it has run.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sybetra.gpay.R;

/**
 * Change password: the new password twice, its rules, and the update button: views looked up by id; no variables.
 */
public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding {

    /**
     * No included layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the 11 ids
        // fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirmPasswordEditText, 1);
        sViewsWithIds.put(R.id.confirmPasswordEditTextLayout, 2);
        sViewsWithIds.put(R.id.passEditText, 3);
        sViewsWithIds.put(R.id.passEditTextLayout, 4);
        sViewsWithIds.put(R.id.passwordDigitTextView, 5);
        sViewsWithIds.put(R.id.passwordLowercaseLetterTextView, 6);
        sViewsWithIds.put(R.id.passwordMinElementsTextView, 7);
        sViewsWithIds.put(R.id.passwordSpecialCharacterTextView, 8);
        sViewsWithIds.put(R.id.passwordUppercaseLetterTextView, 9);
        sViewsWithIds.put(R.id.passwordWhitespaceTextView, 10);
        sViewsWithIds.put(R.id.updateButton, 11);
    }

    public FragmentChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root in slot 0 plus the 11 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]);
        ((View) bindings[0]).setTag(null);
        // Marks the root with this binding, so a later lookup on the same view finds this instance
        // instead of building a second one.
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no variables there is only one bit; 0x1 just says a rebind is due.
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
        // No variables exist in this layout, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared under the same lock as invalidateAll, so hasPendingBindings sees a consistent
        // value across threads. No views are written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, so the binding counts as pending until invalidateAll overwrites it
     * in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
