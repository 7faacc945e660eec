/*
 * Builds ProfileValidator from the real name, e-mail and phone validators, then checks that a
 * valid form passes. It also checks that each failing form reports the first bad field in name,
 * e-mail, phone order.
 */
package com.sybetra.gpay.ui.profile;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;


import com.sybetra.gpay.ui.utils.PhoneNumberManager;
import com.sybetra.gpay.ui.utils.exception.ValidationException;
import com.sybetra.gpay.ui.utils.exception.ValidationException.InputType;
import com.sybetra.gpay.ui.utils.validators.EmailValidator;
import com.sybetra.gpay.ui.utils.validators.PhoneNumberValidator;
import com.sybetra.gpay.ui.utils.validators.UserNameValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile form is checked field by field, and the first bad field is the one reported. */
@RunWith(RobolectricTestRunner.class)
public class ProfileValidatorTest {

    private final ProfileValidator validator = new ProfileValidator(
            new UserNameValidator(), new EmailValidator(), new PhoneNumberValidator(new PhoneNumberManager()));

    private InputType rejectedField(String name, String email, String phone) {
        // blockingGet gives the error of a failed check, or null when all fields pass; the cast
        // requires the error to be a ValidationException.
        return ((ValidationException) validator.validate(name, email, phone).blockingGet()).getInputType();
    }

    @Test
    public void firstBadFieldIsReportedInFormOrder() {
        assertNull(validator.validate("Ana Ruiz", "ana@example.com", "3001234567").blockingGet());
        // All three fields are bad here, yet the name is the field reported. Six digits fail the
        // phone check where ten digits pass.
        assertSame(InputType.USER_NAME, rejectedField(" ", "ana@", ""));
        assertSame(InputType.EMAIL, rejectedField("Ana Ruiz", "ana@", ""));
        assertSame(InputType.PHONE_NUMBER, rejectedField("Ana Ruiz", "ana@example.com", "300123"));
    }
}
