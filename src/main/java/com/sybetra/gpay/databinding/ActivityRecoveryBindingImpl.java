/*
 * Keeps mEmail and the field in step with two flags: setEmail raises 0x1, invalidateAll raises
 * 0x2, and executeBindings pushes mEmail into the field when either is set. The text listener
 * works in the other direction, storing typed text without raising a flag.
 */
package com.sybetra.gpay.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sybetra.gpay.BR;
import com.sybetra.gpay.R;

/**
 * Binds email both ways: setEmail fills the field, and typing writes the text back to email.
 */
public class ActivityRecoveryBindingImpl extends ActivityRecoveryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root. These three slots must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.emailEditText, 2);
        sViewsWithIds.put(R.id.resetPasswordButton, 3);
    }

    public ActivityRecoveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityRecoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // inverse binding: the typed text becomes the email variable
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Assigns the field directly instead of calling setEmail. Typing therefore sets no
                // dirty flag and triggers neither a property notification nor a rebind that would
                // write the text back into the field.
                mEmail = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 1 (0x2) stands for a full rebind. The 0x3 mask in executeBindings covers it, so
            // the first pass writes mEmail, still null at first, into the field.
            mDirtyFlags = 0x2L;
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
        if (BR.email == variableId) {
            // A non-null value that is not a String throws ClassCastException here.
            setEmail((String) variable);
            return true;
        }
        // Any other id is refused, since email is the only variable.
        return false;
    }

    @Override
    public void setEmail(@Nullable String Email) {
        this.mEmail = Email;
        // The value is stored first; then flag 0x1 is set under the lock, observers of BR.email
        // are notified, and a rebind is scheduled. The field itself changes only in
        // executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.email);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setEmail("x") the flags are 0x1, and 0x1 & 0x3 is nonzero, so setText
        // puts "x" into emailEditText. The setText adapter skips the write when the text is
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, mEmail);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): email
        flag 1 (0x2L): null
    flag mapping end*/
}
