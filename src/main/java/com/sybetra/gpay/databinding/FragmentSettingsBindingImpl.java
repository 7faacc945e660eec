/*
 * Creates the settings binding from an inflated tree. The static id table gives each of the twelve
 * views a slot, mapBindings fills a 13-slot array by walking the tree, and the private constructor
 * casts slots 1 to 12 into the parent's fields. The layout has no variables or expressions, so the
 * binding cycle comes down to a single dirty flag that invalidateAll raises and executeBindings
 * lowers.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sybetra.gpay.R;

/**
 * Settings: the notify-when-complete switch, the rows to the account screens, and sign out: views looked up by id; no variables.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the constructor's parameter order. For example, notifyMeSwitchButton is 8
        // and bindings[8] is cast to SwitchCompat, so reordering one side without the other breaks
        // that cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addValueTextView, 1);
        sViewsWithIds.put(R.id.autoReloadTextView, 2);
        sViewsWithIds.put(R.id.changePasswordTextView, 3);
        sViewsWithIds.put(R.id.domesticsTextView, 4);
        sViewsWithIds.put(R.id.helpTextView, 5);
        sViewsWithIds.put(R.id.languageTextView, 6);
        sViewsWithIds.put(R.id.logsTextView, 7);
        sViewsWithIds.put(R.id.notifyMeSwitchButton, 8);
        sViewsWithIds.put(R.id.privacyPolicyTextView, 9);
        sViewsWithIds.put(R.id.requestRefundTextView, 10);
        sViewsWithIds.put(R.id.signOutButton, 11);
        sViewsWithIds.put(R.id.updateProfileTextView, 12);
    }

    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is slot 0 for the root plus the twelve mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // Once the root's plain tag is cleared, the binding is attached to the root so it can
        // later be found again from that view.
        setRootTag(root);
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
            // True from construction, or from any call to invalidateAll, until executeBindings has
            // run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so clearing the flag is the whole effect.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
