/*
 * A null or empty PIN gets the empty-field error. A PIN with any non-digit, spaces included, gets
 * the invalid-PIN error. Neither error names an input type.
 */
package com.sybetra.gpay.ui.utils.validators;

import android.text.TextUtils;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.utils.exception.ValidationException;

import io.reactivex.Completable;

/**
 * The e-mailed PIN must be given and hold digits only.
 */
public class VerificationPinValidator implements Validator<String> {

    @Override
    public Completable validate(String pin) {
        if (TextUtils.isEmpty(pin))
            return Completable.error(new ValidationException(R.string.empty_error));
        if (!pin.matches("\\d+"))
            return Completable.error(new ValidationException(R.string.message_invalid_pin));
        return Completable.complete();
    }
}
