/*
 * Holds twenty views of activity_signup as final fields plus the signupModel variable. The view
 * fields are filled once by the constructor, while the model can change at any time through the
 * abstract setSignupModel. Callers use the inflate and bind factories, since the constructor is
 * protected.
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
import com.sybetra.gpay.data.auth.signup.SignupModel;

/**
 * The sign-up form; the text fields are two-way bound to the signupModel variable.
 */
public abstract class ActivitySignupBinding extends ViewDataBinding {

    /**
     * The seven EditText fields are the screen's only editable inputs. The rest are TextViews, two
     * TextInputLayouts and one Button.
     */
    @NonNull
    public final EditText accountEditText;
    @NonNull
    public final TextView accountIdTextView;
    @NonNull
    public final TextView accountRegistrationCodeDescription;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final EditText confirmEmailEditText;
    @NonNull
    public final EditText confirmPasswordEditText;
    /**
     * A TextInputLayout wraps a text field and can show a hint or error with it. This field and
     * passwordEditTextLayout are the only such wrappers here.
     */
    @NonNull
    public final TextInputLayout confirmPasswordEditTextLayout;
    @NonNull
    public final Button createAccount;
    @NonNull
    public final EditText emailEditText;
    @NonNull
    public final EditText inputPhoneNumber;
    @NonNull
    public final EditText nameEditText;
    @NonNull
    public final TextView passwordDigitTextView;
    @NonNull
    public final EditText passwordEditText;
    @NonNull
    public final TextInputLayout passwordEditTextLayout;
    @NonNull
    public final TextView passwordLowercaseLetterTextView;
    @NonNull
    public final TextView passwordMinElementsTextView;
    @NonNull
    public final TextView passwordSpecialCharacterTextView;
    @NonNull
    public final TextView passwordTextView;
    @NonNull
    public final TextView passwordUppercaseLetterTextView;
    @NonNull
    public final TextView passwordWhitespaceTextView;

    /**
     * Protected so the subclass can store it. It is null until setSignupModel runs, and
     * getSignupModel returns it as stored.
     */
    @Nullable
    protected SignupModel mSignupModel;

    /**
     * The twenty view parameters come in the fields' alphabetical order. Seven share EditText and
     * ten share TextView, so the caller's order must match exactly, or views land in the wrong
     * fields with no compile error.
     */
    protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText accountEditText,
            TextView accountIdTextView,
            TextView accountRegistrationCodeDescription,
            TextView backButton,
            EditText confirmEmailEditText,
            EditText confirmPasswordEditText,
            TextInputLayout confirmPasswordEditTextLayout,
            Button createAccount,
            EditText emailEditText,
            EditText inputPhoneNumber,
            EditText nameEditText,
            TextView passwordDigitTextView,
            EditText passwordEditText,
            TextInputLayout passwordEditTextLayout,
            TextView passwordLowercaseLetterTextView,
            TextView passwordMinElementsTextView,
            TextView passwordSpecialCharacterTextView,
            TextView passwordTextView,
            TextView passwordUppercaseLetterTextView,
            TextView passwordWhitespaceTextView) {
        // The base class receives the binding component, the root and the observed-field count
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountEditText = accountEditText;
        this.accountIdTextView = accountIdTextView;
        this.accountRegistrationCodeDescription = accountRegistrationCodeDescription;
        this.backButton = backButton;
        this.confirmEmailEditText = confirmEmailEditText;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.confirmPasswordEditTextLayout = confirmPasswordEditTextLayout;
        this.createAccount = createAccount;
        this.emailEditText = emailEditText;
        this.inputPhoneNumber = inputPhoneNumber;
        this.nameEditText = nameEditText;
        this.passwordDigitTextView = passwordDigitTextView;
        this.passwordEditText = passwordEditText;
        this.passwordEditTextLayout = passwordEditTextLayout;
        this.passwordLowercaseLetterTextView = passwordLowercaseLetterTextView;
        this.passwordMinElementsTextView = passwordMinElementsTextView;
        this.passwordSpecialCharacterTextView = passwordSpecialCharacterTextView;
        this.passwordTextView = passwordTextView;
        this.passwordUppercaseLetterTextView = passwordUppercaseLetterTextView;
        this.passwordWhitespaceTextView = passwordWhitespaceTextView;
    }

    /**
     * Abstract, leaving to the subclass how a new model reaches the views.
     */
    public abstract void setSignupModel(@Nullable SignupModel signupModel);

    @Nullable
    public SignupModel getSignupModel() {
        return mSignupModel;
    }

    /**
     * Inflates activity_signup and returns its binding. With attachToRoot true the new view is
     * added to root, as in LayoutInflater.inflate.
     */
    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_signup, root, attachToRoot);
    }

    /**
     * Returns the binding already on the view if one exists, and otherwise builds one. The view
     * must be the root of activity_signup.
     */
    @NonNull
    public static ActivitySignupBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
