/*
 * Builds the refer-a-friend binding from an inflated tree. sViewsWithIds gives each of the nine
 * ids a slot from 1 to 9, mapBindings fills those slots, and the private constructor casts them in
 * the order the base constructor takes them. The binding tracks one dirty bit: the constructor
 * sets it and executeBindings clears it without touching any view.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sybetra.gpay.R;

/**
 * Refer a friend: the friend's name and e-mail, then a thank-you and a start-laundry button: views looked up by id; no variables.
 */
public class FragmentReferAfriendBindingImpl extends FragmentReferAfriendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each number must equal the index used in the constructor's cast; for example,
        // startLaundryButton is 7 and is cast to Button there. A mismatch passes the wrong view or
        // throws a ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button3, 1);
        sViewsWithIds.put(R.id.emailEditText, 2);
        sViewsWithIds.put(R.id.emailTextView, 3);
        sViewsWithIds.put(R.id.nameEditText, 4);
        sViewsWithIds.put(R.id.nameTextView, 5);
        sViewsWithIds.put(R.id.promotionsImageView, 6);
        sViewsWithIds.put(R.id.startLaundryButton, 7);
        sViewsWithIds.put(R.id.thankMessage, 8);
        sViewsWithIds.put(R.id.thankTitle, 9);
    }

    public FragmentReferAfriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: slot 0 for the root and slots 1 to 9 for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentReferAfriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view, so that DataBindingUtil can return it for that
        // view later.
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones start value of mDirtyFlags
        // with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Clearing the flag ends the pending state, so hasPendingBindings returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
