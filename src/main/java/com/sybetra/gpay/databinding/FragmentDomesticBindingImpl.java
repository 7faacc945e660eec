/*
 * Keeps the entry's text in step with the user variable. setUser stores the user, sets a dirty bit
 * and requests a rebind. executeBindings later reads isDomestic and picks one of two string
 * resources. Only domesticsRecyclerView is found by id; the text view is found by its binding tag,
 * which is why that tag is cleared after lookup. Dirty bits are set and swapped out under the
 * object's lock, so a setUser that lands during a pass leaves its bit for the next pass.
 */
package com.sybetra.gpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybetra.gpay.BR;

/**
 * Binds the entry's text to the user: deregister for a domestic, sign up otherwise.
 */
public class FragmentDomesticBindingImpl extends FragmentDomesticBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2. Slot 1 is the text view found by its tag and slot 0 is the root, so the array
        // size below is 3.
        sViewsWithIds.put(com.sybetra.gpay.R.id.domesticsRecyclerView, 2);
    }

    public FragmentDomesticBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDomesticBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Drops the binding tag so it does not stay on the view.
        this.signUpAsDomesticTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" bit of the flag mapping below, meaning rebind everything.
                // executeBindings masks with 0x3, so the text is written even when no user has
                // been set.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // BR.user is the only variable. Any other id returns false, which tells the caller it was
        // not consumed here.
        if (BR.user == variableId) {
            setUser((com.sybetra.gpay.data.account.User) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable com.sybetra.gpay.data.account.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that user changed now; the view itself updates on the
        // next pass.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and cleared in one locked step, so bits set meanwhile wait
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sybetra.gpay.data.account.User user = mUser;
        // Defaults to false, so a null user shows the sign-up text.
        boolean userDomestic = false;

        // Either bit, user changed or full invalidate, refreshes the text. Example: after setUser
        // with a domestic user, dirtyFlags is 0x1; 0x1 & 0x3 is nonzero, so the deregister string
        // is set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    userDomestic = user.isDomestic();
                }
            this.signUpAsDomesticTextView.setText(userDomestic
                    ? com.sybetra.gpay.R.string.deregister_as_domestic_text_view
                    : com.sybetra.gpay.R.string.sign_up_as_domestic_text_view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
