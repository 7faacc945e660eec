/*
 * Checks sign-up data. validCredentialsOrError combines the email and non-empty password checks
 * into a Single that emits the same model, or fails with IllegalArgumentException, once
 * subscribed.
 */
package com.sybetra.gpay.data.auth;

import android.text.TextUtils;
import android.util.Patterns;

import com.sybetra.gpay.data.auth.signup.SignupModel;

import io.reactivex.Single;

/**
 * Checks sign-up credentials before they are sent. The screens apply the detailed password rules.
 */
public class AuthValidator {

    public Single<SignupModel> validCredentialsOrError(SignupModel signupModel) {
        // fromCallable defers the checks until subscription, and turns the thrown exception into
        // the Single's error.
        return Single.fromCallable(() -> {
            if (!checkEmail(signupModel.getEmail()) || !checkPassword(signupModel.getPassword())) {
                throw new IllegalArgumentException("Invalid email or password");
            }
            return signupModel;
        });
    }

    /**
     * Null or empty input fails before the pattern is consulted.
     */
    public boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public boolean checkPassword(String password) {
        return !TextUtils.isEmpty(password);
    }

    /**
     * Returns true at the first character that is neither letter nor digit; for example "abc!1"
     * stops at '!'. An empty string gives false, and null throws a NullPointerException.
     */
    public boolean hasSpecialChar(String password) {
        for (char c : password.toCharArray()) {
            if (!Character.isLetterOrDigit(c)) {
                return true;
            }
        }
        return false;
    }
}
