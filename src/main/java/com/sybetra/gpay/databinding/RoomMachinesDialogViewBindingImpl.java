/*
 * Since the layout binds no variables, the constructor does all the real work: it maps the views,
 * clears the root's tag and marks the binding dirty once. Later calls to setVariable are rejected,
 * and the dirty flag only cycles between invalidateAll and executeBindings.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;

/**
 * Finds the views of room_machines_dialog_view by their ids (slot 0 is the root). No variables: executeBindings writes nothing and only clears the dirty flags.
 */
public class RoomMachinesDialogViewBindingImpl extends RoomMachinesDialogViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array mapBindings returns; the constructor's casts read
        // the same slots, so the numbers here and there must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelRoomDialogButton, 1);
        sViewsWithIds.put(R.id.closeRoomPageImageView, 2);
        sViewsWithIds.put(R.id.machinesRecycler, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RoomMachinesDialogViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RoomMachinesDialogViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the three children were located by id, not by tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag suffices because there is no variable to tell apart.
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
        // Every id is rejected, so callers get false for any variable.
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
            // The read and the reset happen under the lock, so an invalidateAll running at the
            // same time cannot be lost between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
