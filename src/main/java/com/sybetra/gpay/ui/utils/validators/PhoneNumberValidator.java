/*
 * Strips every non-digit from the input and compares the number of digits left with
 * PhoneNumberManager's length. Failures come back as an errored Completable carrying a
 * PHONE_NUMBER ValidationException and are never thrown.
 */
package com.sybetra.gpay.ui.utils.validators;

import android.text.TextUtils;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.utils.PhoneNumberManager;
import com.sybetra.gpay.ui.utils.PhoneValidator;
import com.sybetra.gpay.ui.utils.exception.ValidationException;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Accepts a number, masked or not, whose digits are exactly as many as the phone number length.
 */
public class PhoneNumberValidator implements Validator<String> {
    private final ValidationException.InputType inputType = ValidationException.InputType.PHONE_NUMBER;

    private final PhoneNumberManager phoneNumberManager;

    @Inject
    public PhoneNumberValidator(PhoneNumberManager phoneNumberManager) {
        this.phoneNumberManager = phoneNumberManager;
    }

    @Override
    public Completable validate(String input) {
        String digits = PhoneValidator.replaceAllNoDigits(input);
        // Null input yields null digits. Input with no digits, such as an untouched mask of
        // underscores, yields an empty string. Both cases get the empty-field message, not the
        // length message.
        if (TextUtils.isEmpty(digits))
            return Completable.error(new ValidationException(inputType, R.string.empty_error));
        if (digits.length() != phoneNumberManager.getPhoneNumberLength())
            return Completable.error(new ValidationException(inputType, R.string.phone_number_not_valid_message));
        return Completable.complete();
    }
}
