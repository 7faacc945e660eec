/*
 * Typed holder for the activity_login views. The subclass fills each final field once through the
 * constructor, and callers reach the views as fields instead of by lookup. The class holds no
 * variables, so nothing on the screen is set through binding.
 */
package com.sybetra.gpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybetra.gpay.R;

/**
 * The login screen: e-mail, password, remember me, the links to sign-up and recovery, the server choice.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final EditText emailEditText;
    @NonNull
    public final TextView forgotPasswordTextView;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final EditText passwordEditText;
    @NonNull
    public final CheckBox rememberMeCheckBox;
    @NonNull
    public final Spinner serverSpinner;
    @NonNull
    public final TextView signUpTextView;

    /**
     * Parameters follow the fields' alphabetical order, which is the order the subclass passes its
     * view slots. Two EditTexts and two TextViews share types, so a swap would compile but bind
     * the wrong views.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText emailEditText,
            TextView forgotPasswordTextView,
            Button loginButton,
            EditText passwordEditText,
            CheckBox rememberMeCheckBox,
            Spinner serverSpinner,
            TextView signUpTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailEditText = emailEditText;
        this.forgotPasswordTextView = forgotPasswordTextView;
        this.loginButton = loginButton;
        this.passwordEditText = passwordEditText;
        this.rememberMeCheckBox = rememberMeCheckBox;
        this.serverSpinner = serverSpinner;
        this.signUpTextView = signUpTextView;
    }

    /**
     * Returns the binding for a fresh inflation of activity_login; attachToRoot behaves as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot);
    }

    /**
     * Reuses a binding already tagged on the view, and otherwise builds one.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
