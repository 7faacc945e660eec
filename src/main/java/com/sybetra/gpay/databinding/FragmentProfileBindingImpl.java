/*
 * Builds the profile binding from an inflated tree. mapBindings uses sViewsWithIds to put the
 * seven id-bearing views into slots 1 to 7, and the private constructor casts them in that order.
 * A single dirty bit is set at construction and cleared by executeBindings, which writes nothing,
 * because the layout has no variables or observed fields.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sybetra.gpay.R;

/**
 * The profile: name, e-mail and phone, the search-all-devices switch, the manage-my-data link and the update button: views looked up by id; no variables.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers follow the order of the constructor's casts, for example updateButton
        // as 6, cast to Button. Changing a number here without changing the matching cast breaks
        // construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emailEditText, 1);
        sViewsWithIds.put(R.id.inputPhoneNumber, 2);
        sViewsWithIds.put(R.id.manageDataTextView, 3);
        sViewsWithIds.put(R.id.searchAllDevicesSwitchButton, 4);
        sViewsWithIds.put(R.id.tvDescriptionInProfile, 5);
        sViewsWithIds.put(R.id.updateButton, 6);
        sViewsWithIds.put(R.id.userNameEditText, 7);
    }

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: slot 0 for the root, plus 7 id slots numbered 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[7]);
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view, so that DataBindingUtil can return it again for
        // that view.
        setRootTag(root);
        // Runs after the field initializer of mDirtyFlags, so its value of 0x1 replaces the
        // all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single flag is enough here, because there is only one pass to schedule and no
            // variables to track separately.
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
        // Every id is rejected, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag so that hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
