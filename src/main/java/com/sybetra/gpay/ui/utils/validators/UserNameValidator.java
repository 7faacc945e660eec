/*
 * Rejects a null or whitespace-only user name with a USER_NAME empty-field error; any other text
 * passes, with no rules on length or characters.
 */
package com.sybetra.gpay.ui.utils.validators;

import android.text.TextUtils;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.utils.exception.ValidationException;

import io.reactivex.Completable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * It keeps no state, so one shared instance serves every caller.
 */
@Singleton
public class UserNameValidator implements Validator<String> {

    @Inject
    public UserNameValidator() {
    }

    @Override
    public Completable validate(String input) {
        if (input == null || TextUtils.isEmpty(input.trim()))
            return Completable.error(new ValidationException(ValidationException.InputType.USER_NAME, R.string.empty_error));
        return Completable.complete();
    }
}
