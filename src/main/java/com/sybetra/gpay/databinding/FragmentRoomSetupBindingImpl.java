/*
 * Builds the room-setup binding. mapBindings fills slots from the layout's binding tags, and the
 * back-navigation include is bound separately through DataBindingUtil.bind on the view with id
 * backNavigation. The four plain views have their tags cleared, the root is marked, and one dirty
 * bit is set, which executeBindings clears without writing to any view.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the included back bar first, so its views stay its own, then finds the others by their binding tags.
 */
public class FragmentRoomSetupBindingImpl extends FragmentRoomSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FragmentRoomSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots. bindInclude runs first, as an argument expression, so the include
        // is already bound when mapBindings walks the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, bindInclude(root), 5, sIncludes, sViewsWithIds));
    }
    /** The include's views are left to its own binding, which this makes before the tags are read. */
    private static View bindInclude(View root) {
        // findViewById looks up backNavigation under root; DataBindingUtil.bind then creates the
        // include's binding, or returns the one already on that view.
        androidx.databinding.DataBindingUtil.bind(root.findViewById(com.sybetra.gpay.R.id.backNavigation));
        return root;
    }
    private FragmentRoomSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the argument order: accountsSpinner is slot 1, locationText
        // slot 2, locationsSpinner slot 3 and next slot 4. backNavigation comes from
        // DataBindingUtil.bind, which returns the binding that bindInclude already placed on that
        // view.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[1]
            , androidx.databinding.DataBindingUtil.bind(root.findViewById(com.sybetra.gpay.R.id.backNavigation))
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        // Clears the binding tags left on the four plain views, which frees their plain tags; the
        // included bar keeps its own.
        this.accountsSpinner.setTag(null);
        this.locationsSpinner.setTag(null);
        this.locationText.setTag(null);
        this.next.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags becomes 0x1 here and the first pass is
        // scheduled.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The first assignment is overwritten, so false is returned for every variable id.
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
            // Only the flag is cleared; no view is written.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
