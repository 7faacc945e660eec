/*
 * Binds one report row: the report's display name and completion time fill two text views, and a
 * click on the content layout hands the current report to a click listener. Each setter stores a
 * value, sets a dirty bit and asks for a rebind. executeBindings takes and clears the bits and
 * updates views only when the item bit or the first-bind bit 0x4 is present. The listener is never
 * bound to a view; the click handler reads both item and listener at click time.
 */
package com.sybetra.gpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybetra.gpay.BR;

public class ItemReportBindingImpl extends ItemReportBinding implements com.sybetra.gpay.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ItemReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the content layout, and 1 and 2 are the two text views cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, so onFieldChange never triggers a rebind.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.content.setTag(null);
        this.dateTextView.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.sybetra.gpay.generated.callback.OnClickListener(this, 1);
        // This replaces the all-ones starting flags with 0x4. Both the text mask 0x5 and the click
        // mask 0x4 include that bit, so the first pass sets everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops any variable bits set earlier; 0x4 alone selects both
                // groups.
                mDirtyFlags = 0x4L;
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
        // Both setters accept null. An id that matches neither changes nothing and returns false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.sybetra.gpay.data.report.ReportInfo) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsAdapter.ReportClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.sybetra.gpay.data.report.ReportInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsAdapter.ReportClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit 0x2 appears in no mask below, so replacing the listener triggers a
            // pass that changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock means a setter called during this pass keeps its
            // bit for the next rebind.
            mDirtyFlags = 0;
        }
        com.sybetra.gpay.data.report.ReportInfo item = mItem;
        com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsAdapter.ReportClickListener listener = mListener;
        java.lang.String itemDisplayName = null;
        java.lang.String itemCompleteTime = null;

        // Example: setItem alone leaves 0x1. Since 0x1 & 0x5 is nonzero, both texts are refreshed;
        // since 0x1 & 0x4 is 0, the click listener is not attached again.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item, both texts are passed on as null.
                if (item != null) {
                    // read item.displayName
                    itemDisplayName = item.getDisplayName();
                    // read item.completeTime
                    itemCompleteTime = item.getCompleteTime();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on the first bind, since the handler reads item and listener when the
            // click happens.
            this.content.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTextView, itemCompleteTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemDisplayName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.sybetra.gpay.data.report.ReportInfo item = mItem;
        // listener
        com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsAdapter.ReportClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener, the click is ignored. The item is passed as stored, so it is null if
        // setItem was given null.
        if (listenerJavaLangObjectNull) {
            listener.onReportClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
