/*
 * Keeps five sign-up text fields and a SignupModel in step in both directions. setSignupModel or
 * invalidateAll marks a dirty bit and asks for a rebind; executeBindings then copies the model's
 * five strings into the fields, or null when no model is set. In the other direction, a
 * ModelWatcher on each field calls the matching model setter on every text change. Each watcher
 * reads mSignupModel at that moment, so watchers added once in the constructor serve any model set
 * later. Every method that reads or writes mDirtyFlags does so under this object's lock.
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
import com.sybetra.gpay.data.auth.signup.SignupModel;

/**
 * Binds the name, e-mail, confirm-e-mail, password and confirm-password fields both ways with
 * signupModel: setSignupModel fills them, and typing writes each text back to the model while the
 * text changes, before the activity's own afterTextChanged watchers read the model. The phone field
 * is not bound: the activity stores its digits.
 */
public class ActivitySignupBindingImpl extends ActivitySignupBinding {

    /**
     * Null because the layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which is why the
     * constructor asks for 21 slots for 20 ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountEditText, 1);
        sViewsWithIds.put(R.id.accountIdTextView, 2);
        sViewsWithIds.put(R.id.accountRegistrationCodeDescription, 3);
        sViewsWithIds.put(R.id.backButton, 4);
        sViewsWithIds.put(R.id.confirmEmailEditText, 5);
        sViewsWithIds.put(R.id.confirmPasswordEditText, 6);
        sViewsWithIds.put(R.id.confirmPasswordEditTextLayout, 7);
        sViewsWithIds.put(R.id.createAccount, 8);
        sViewsWithIds.put(R.id.emailEditText, 9);
        sViewsWithIds.put(R.id.inputPhoneNumber, 10);
        sViewsWithIds.put(R.id.nameEditText, 11);
        sViewsWithIds.put(R.id.passwordDigitTextView, 12);
        sViewsWithIds.put(R.id.passwordEditText, 13);
        sViewsWithIds.put(R.id.passwordEditTextLayout, 14);
        sViewsWithIds.put(R.id.passwordLowercaseLetterTextView, 15);
        sViewsWithIds.put(R.id.passwordMinElementsTextView, 16);
        sViewsWithIds.put(R.id.passwordSpecialCharacterTextView, 17);
        sViewsWithIds.put(R.id.passwordTextView, 18);
        sViewsWithIds.put(R.id.passwordUppercaseLetterTextView, 19);
        sViewsWithIds.put(R.id.passwordWhitespaceTextView, 20);
    }

    /**
     * Looks up every view once through mapBindings and hands the filled array to the private
     * constructor.
     */
    public ActivitySignupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast index must match the slot given to that view's id above, e.g. slot 11 is
     * nameEditText and slot 13 is passwordEditText; a mismatch would put the wrong view in a field
     * or fail the cast.
     */
    private ActivitySignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so later lookups from the view return this object.
        setRootTag(root);
        // inverse bindings
        nameEditText.addTextChangedListener(new ModelWatcher(text -> mSignupModel.setFullName(text)));
        // The watchers are added before invalidateAll, so when a pass writes model text into a
        // field, that field's watcher fires and writes the same string back into the model.
        emailEditText.addTextChangedListener(new ModelWatcher(text -> mSignupModel.setEmail(text)));
        confirmEmailEditText.addTextChangedListener(new ModelWatcher(text -> mSignupModel.setConfirmEmail(text)));
        passwordEditText.addTextChangedListener(new ModelWatcher(text -> mSignupModel.setPassword(text)));
        confirmPasswordEditText.addTextChangedListener(new ModelWatcher(text -> mSignupModel.setConfirmPassword(text)));
        // Schedules the first pass; with no model set yet, it writes null to the five fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs; bit 0x2 alone is enough for a full refresh because
            // executeBindings tests the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only signupModel is accepted; a value that is not a SignupModel fails the cast here.
        if (BR.signupModel == variableId) {
            setSignupModel((SignupModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSignupModel(@Nullable SignupModel SignupModel) {
        // The field is set before the flag, so the pass that the flag triggers reads the new
        // model, and the watchers write into it at once.
        this.mSignupModel = SignupModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.signupModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step, so a setter that runs during the pass
        // sets a fresh bit and requests its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all five fields come from the same model even if setSignupModel runs
        // meanwhile.
        SignupModel model = mSignupModel;
        // Bit 0x1 comes from setSignupModel and bit 0x2 from invalidateAll; e.g. flags 0x2 give
        // 0x2 & 0x3 = 0x2, which is non-zero, so the fields are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, model == null ? null : model.getFullName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, model == null ? null : model.getEmail());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmEmailEditText, model == null ? null : model.getConfirmEmail());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, model == null ? null : model.getPassword());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordEditText, model == null ? null : model.getConfirmPassword());
        }
    }

    /**
     * Lets one watcher class serve all five fields, each given a lambda that names the model
     * setter to call.
     */
    private interface TextSetter {
        void set(String text);
    }

    /**
     * Writes the changed text to the bound model; without a model the text goes nowhere.
     */
    private class ModelWatcher implements TextWatcher {
        private final TextSetter setter;

        ModelWatcher(TextSetter setter) {
            this.setter = setter;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Runs while the text changes, with s already holding the new text; the whole text, not
         * just the changed span, goes to the setter.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This check, made on every call, is what keeps the lambdas from dereferencing a null
            // model.
            if (mSignupModel != null) {
                setter.set(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Starts with all bits set, so a pending-bindings query made before invalidateAll would report
     * work; the constructor then replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signupModel
        flag 1 (0x2L): null
    flag mapping end*/
}
