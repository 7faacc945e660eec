/*
 * Builds the regular home binding in two stages. The public constructor has mapBindings fill 3
 * slots: the root goes in slot 0, and the two buttons are found through the sViewsWithIds table.
 * The private constructor passes these slots to the superclass together with a separately bound
 * header. After that, invalidateAll sets the single dirty flag and requests a rebind, and
 * executeBindings clears it.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;

/**
 * Finds the views of fragment_home_regular by their ids (slot 0 is the root, pullToRefresh). The included header is bound by its own HomeTopBinding. No variables: executeBindings writes nothing and only clears the dirty flags.
 */
public class FragmentHomeRegularBindingImpl extends FragmentHomeRegularBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots: addFundsButton to 1 and useMachineButton to 2. The count 3
        // given to mapBindings must be the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addFundsButton, 1);
        sViewsWithIds.put(R.id.useMachineButton, 2);
    }

    public FragmentHomeRegularBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHomeRegularBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , DataBindingUtil.<HomeTopBinding>bind(root.findViewById(R.id.topLayout))
            , (android.widget.Button) bindings[2]
            );
        // Only the root's tag is cleared here, because the buttons were located through
        // sViewsWithIds.
        this.pullToRefresh.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        synchronized(this) {
            // The flags are read and cleared under the lock, so a rebind requested at the same
            // time still sets fresh flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
