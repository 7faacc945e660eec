/*
 * Exposes the back button, the email field and the reset button, plus storage for the email
 * variable. setEmail is left to the subclass, which also pushes the value into the field.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;

/**
 * Password recovery: the e-mail field (two-way bound to the email variable) and the reset button.
 */
public abstract class ActivityRecoveryBinding extends ViewDataBinding {

    @NonNull
    public final TextView backButton;
    @NonNull
    public final EditText emailEditText;
    @NonNull
    public final Button resetPasswordButton;

    /**
     * Null until setEmail runs or the user types. The subclass also writes it directly from its
     * text listener.
     */
    @Nullable
    protected String mEmail;

    protected ActivityRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView backButton,
            EditText emailEditText,
            Button resetPasswordButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.emailEditText = emailEditText;
        this.resetPasswordButton = resetPasswordButton;
    }

    /**
     * Abstract so the subclass can mark the binding dirty and notify observers, not just store the
     * value.
     */
    public abstract void setEmail(@Nullable String email);

    /**
     * Returns the last stored value, which may be text typed into emailEditText rather than a
     * value passed to setEmail.
     */
    @Nullable
    public String getEmail() {
        return mEmail;
    }

    @NonNull
    public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_recovery, root, attachToRoot);
    }

    @NonNull
    public static ActivityRecoveryBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
