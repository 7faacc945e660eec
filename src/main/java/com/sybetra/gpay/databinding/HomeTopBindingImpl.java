/*
 * Holds three strings, funds, helloMessage and userName, for a header layout with four text views.
 * Its setters only store the strings: they set no dirty bit and request no rebind. executeBindings
 * only clears the flags and writes to no view. The constructor maps five views, clears the root
 * layout's tag and calls invalidateAll, so the single pass it schedules changes nothing on screen.
 */
package com.sybetra.gpay.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.BR;
import com.sybetra.gpay.R;

public class HomeTopBindingImpl extends HomeTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All four text views are found by id, at slots 1 to 4; slot 0 is the root
        // ConstraintLayout, which is kept in mboundView0.
        sViewsWithIds.put(R.id.helloTextView, 1);
        sViewsWithIds.put(R.id.userNameTextView, 2);
        sViewsWithIds.put(R.id.balance, 3);
        sViewsWithIds.put(R.id.balanceNumberTextView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root at 0 and the four id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 only makes hasPendingBindings report true until the next pass clears it;
                // no code here tests that bit.
                mDirtyFlags = 0x8L;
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
        // Ids other than funds, helloMessage and userName return false.
        if (BR.funds == variableId) {
            setFunds((java.lang.String) variable);
        }
        else if (BR.helloMessage == variableId) {
            setHelloMessage((java.lang.String) variable);
        }
        else if (BR.userName == variableId) {
            setUserName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFunds(@Nullable java.lang.String Funds) {
        // Only the field changes; no bit is set and no rebind is requested, so this class never
        // shows the new value. The same holds for setHelloMessage and setUserName.
        this.mFunds = Funds;
    }
    @Override
    public void setHelloMessage(@Nullable java.lang.String HelloMessage) {
        this.mHelloMessage = HelloMessage;
    }
    @Override
    public void setUserName(@Nullable java.lang.String UserName) {
        this.mUserName = UserName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, which ends any pending state reported by
        // hasPendingBindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The pass ends after resetting the flags; mFunds, mHelloMessage and mUserName are
            // never read here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
