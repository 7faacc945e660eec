/*
 * Holds typed references to the views of the change-password layout, so a screen can read the two
 * password fields, update the rule labels and react to the update button without looking views up
 * itself. The static inflate and bind helpers both go through DataBindingUtil, which picks the
 * concrete subclass registered for R.layout.fragment_change_password and returns it under this
 * abstract type. The protected constructor stores each view once into a final field, so the
 * references never change after construction.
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

import com.google.android.material.textfield.TextInputLayout;
import com.sybetra.gpay.R;

/**
 * Change password: the new password twice, its rules, and the update button.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {

    /**
     * Second entry of the new password; passEditText holds the first.
     */
    @NonNull
    public final EditText confirmPasswordEditText;
    @NonNull
    public final TextInputLayout confirmPasswordEditTextLayout;
    @NonNull
    public final EditText passEditText;
    @NonNull
    public final TextInputLayout passEditTextLayout;
    /**
     * The six labels from here to passwordWhitespaceTextView are the rule lines the class comment
     * mentions, one label per rule.
     */
    @NonNull
    public final TextView passwordDigitTextView;
    @NonNull
    public final TextView passwordLowercaseLetterTextView;
    @NonNull
    public final TextView passwordMinElementsTextView;
    @NonNull
    public final TextView passwordSpecialCharacterTextView;
    @NonNull
    public final TextView passwordUppercaseLetterTextView;
    @NonNull
    public final TextView passwordWhitespaceTextView;
    @NonNull
    public final Button updateButton;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. Each view argument is stored into the
     * field of the same name, so a subclass must pass them in exactly this order.
     */
    protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText confirmPasswordEditText,
            TextInputLayout confirmPasswordEditTextLayout,
            EditText passEditText,
            TextInputLayout passEditTextLayout,
            TextView passwordDigitTextView,
            TextView passwordLowercaseLetterTextView,
            TextView passwordMinElementsTextView,
            TextView passwordSpecialCharacterTextView,
            TextView passwordUppercaseLetterTextView,
            TextView passwordWhitespaceTextView,
            Button updateButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.confirmPasswordEditTextLayout = confirmPasswordEditTextLayout;
        this.passEditText = passEditText;
        this.passEditTextLayout = passEditTextLayout;
        this.passwordDigitTextView = passwordDigitTextView;
        this.passwordLowercaseLetterTextView = passwordLowercaseLetterTextView;
        this.passwordMinElementsTextView = passwordMinElementsTextView;
        this.passwordSpecialCharacterTextView = passwordSpecialCharacterTextView;
        this.passwordUppercaseLetterTextView = passwordUppercaseLetterTextView;
        this.passwordWhitespaceTextView = passwordWhitespaceTextView;
        this.updateButton = updateButton;
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a null root the layout is inflated unattached, as with LayoutInflater. attachToRoot
        // only matters when root is given.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, root, attachToRoot);
    }

    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View view) {
        // Expects a view already inflated from this layout. DataBindingUtil returns the binding
        // class registered for it.
        return DataBindingUtil.bind(view);
    }
}
