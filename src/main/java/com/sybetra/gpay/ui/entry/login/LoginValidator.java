/*
 * Checks that the login email and password are non-empty, failing with a ValidationException that
 * names the field and a message resource.
 */
package com.sybetra.gpay.ui.entry.login;

import android.text.TextUtils;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.utils.exception.ValidationException;

import io.reactivex.Completable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoginValidator {

    @Inject
    public LoginValidator() {
    }

    /**
     * andThen subscribes to the password check only if the email check completes, so when both are
     * empty only the EMAIL error surfaces.
     */
    public Completable validateFields(String email, String password) {
        return checkEmail(email)
                .andThen(checkPassword(password));
    }

    private Completable checkEmail(String email) {
        // fromAction defers the test to subscription time. TextUtils.isEmpty counts null and "" as
        // empty, so a value made only of spaces passes.
        return Completable.fromAction(() -> {
            if (TextUtils.isEmpty(email)) {
                throw new ValidationException(
                        ValidationException.InputType.EMAIL,
                        R.string.empty_error);
            }
        });
    }

    private Completable checkPassword(String password) {
        return Completable.fromAction(() -> {
            if (TextUtils.isEmpty(password)) {
                throw new ValidationException(
                        ValidationException.InputType.PASSWORD,
                        R.string.lbl_password_hint);
            }
        });
    }
}
