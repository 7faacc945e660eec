package com.sybetra.gpay.ui.profile;

import com.sybetra.gpay.ui.utils.validators.EmailValidator;
import com.sybetra.gpay.ui.utils.validators.PhoneNumberValidator;
import com.sybetra.gpay.ui.utils.validators.UserNameValidator;

import io.reactivex.Completable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Checks the profile form field by field: name, then e-mail, then phone number (masked or not).
 * The first rejected field ends the check with its ValidationException, which names that field.
 */
@Singleton
public class ProfileValidator {

    private final UserNameValidator userNameValidator;
    private final EmailValidator emailValidator;
    private final PhoneNumberValidator phoneNumberValidator;

    @Inject
    public ProfileValidator(UserNameValidator userNameValidator, EmailValidator emailValidator,
                            PhoneNumberValidator phoneNumberValidator) {
        this.userNameValidator = userNameValidator;
        this.emailValidator = emailValidator;
        this.phoneNumberValidator = phoneNumberValidator;
    }

    public Completable validate(String name, String email, String phoneNumber) {
        return Completable.defer(() -> userNameValidator.validate(name))
                .andThen(Completable.defer(() -> emailValidator.validate(email)))
                .andThen(Completable.defer(() -> phoneNumberValidator.validate(phoneNumber)));
    }
}
