/*
 * Fills the back bar from two variables. Each setter stores its value, sets its own dirty bit and
 * requests a rebind, and executeBindings then writes both values to the views. The bits only feed
 * hasPendingBindings, because executeBindings clears them and rewrites the arrow's visibility and
 * the title on every pass, whichever bit was set. setVariable routes the two variable ids to the
 * setters and rejects any other id.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.BR;

/**
 * The back arrow shows only with visibleBackButton; the title is backNavigationMessage.
 */
public class BackNavigationBarBindingImpl extends BackNavigationBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public BackNavigationBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots; with no id table, the views are placed by their binding tags, which the
        // constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BackNavigationBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the LinearLayout, slot 2 the arrow and slot 3 the title, passed in the order
        // the base constructor takes them.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.backNavigationImage.setTag(null);
        this.backNavigationTitle.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies beyond both variable bits; any non-zero value is enough, since
                // executeBindings tests no bits.
                mDirtyFlags = 0x4L;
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
        if (BR.visibleBackButton == variableId) {
            // A null Boolean fails when it is unboxed into the boolean parameter, and a value of
            // another type fails the cast.
            setVisibleBackButton((java.lang.Boolean) variable);
        }
        else if (BR.backNavigationMessage == variableId) {
            setBackNavigationMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisibleBackButton(boolean visibleBackButton) {
        this.mVisibleBackButton = visibleBackButton;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visibleBackButton);
        super.requestRebind();
    }
    @Override
    public void setBackNavigationMessage(@Nullable java.lang.String backNavigationMessage) {
        this.mBackNavigationMessage = backNavigationMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backNavigationMessage);
        super.requestRebind();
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
        // GONE, not INVISIBLE, so the hidden arrow takes no space in the layout; the false default
        // keeps it hidden until setVisibleBackButton(true).
        this.backNavigationImage.setVisibility(mVisibleBackButton ? View.VISIBLE : View.GONE);
        // A null message leaves the title empty.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.backNavigationTitle, mBackNavigationMessage);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
