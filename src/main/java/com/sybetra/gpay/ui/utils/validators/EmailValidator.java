/*
 * Checks an email string and reports the result as a Completable rather than by throwing. Empty
 * input fails with the empty_error message, input that the platform email pattern rejects fails
 * with msg_invalid_email, and anything else completes. Both errors carry the EMAIL input type.
 */
package com.sybetra.gpay.ui.utils.validators;

import android.text.TextUtils;
import android.util.Patterns;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.utils.exception.ValidationException;

import io.reactivex.Completable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EmailValidator implements Validator<String> {
    private final ValidationException.InputType inputType = ValidationException.InputType.EMAIL;

    @Inject
    public EmailValidator() {
    }

    @Override
    public Completable validate(String input) {
        // TextUtils.isEmpty is true for both null and "", so null never reaches the matcher.
        if (TextUtils.isEmpty(input))
            return Completable.error(new ValidationException(inputType, R.string.empty_error));
        else if (!Patterns.EMAIL_ADDRESS.matcher(input).matches())
            return Completable.error(new ValidationException(inputType, R.string.msg_invalid_email));
        return Completable.complete();
    }
}
