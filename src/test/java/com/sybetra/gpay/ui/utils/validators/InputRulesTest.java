/*
 * Exercises the form validators and PasswordValidationHelper directly, with no screen. Each
 * validator returns an RxJava Completable. blockingGet gives null when the input passes and the
 * error otherwise, and each rejected case is checked for both its input type and its message
 * resource. The password part first checks the single-rule helpers on short strings. It then
 * colours TextView labels and asks showErrorIfNotQualified about a map from each label to its
 * result.
 */
package com.sybetra.gpay.ui.utils.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.utils.PasswordValidationHelper;
import com.sybetra.gpay.ui.utils.PhoneNumberManager;
import com.sybetra.gpay.ui.utils.exception.ValidationException;
import com.sybetra.gpay.ui.utils.exception.ValidationException.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Completable;

/** What the profile, PIN, password and domestics forms accept, and how they report a rejection. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    /**
     * blockingGet returns the error the Completable ended with, or null on success; the cast
     * expects every rejection to be a ValidationException, and accepted input gives null.
     */
    private static ValidationException rejection(Completable validation) {
        Throwable error = validation.blockingGet();
        return (ValidationException) error;
    }

    /**
     * Checks both which field was rejected and which string resource the form shows for it.
     */
    private static void assertRejected(Completable validation, InputType type, int message) {
        ValidationException e = rejection(validation);
        assertSame(type, e.getInputType());
        assertEquals(message, e.getValidationMessageResId());
    }

    @Test
    public void profileFieldsAreRejectedWithTheirInputType() {
        UserNameValidator name = new UserNameValidator();
        assertNull(name.validate("Ana Ruiz").blockingGet());
        // A name made only of spaces is expected to count as empty.
        assertRejected(name.validate("  "), InputType.USER_NAME, R.string.empty_error);

        PhoneNumberValidator phone = new PhoneNumberValidator(new PhoneNumberManager());
        assertNull(phone.validate("3001234567").blockingGet());
        assertRejected(phone.validate(""), InputType.PHONE_NUMBER, R.string.empty_error);
        // Ten characters ending in an underscore: the length is right but it is not all digits, so
        // it fails as an invalid number rather than as empty.
        assertRejected(phone.validate("300123456_"), InputType.PHONE_NUMBER, R.string.phone_number_not_valid_message);

        // The profile switches on the input type: an e-mail error must carry one.
        EmailValidator email = new EmailValidator();
        assertNull(email.validate("ana@example.com").blockingGet());
        assertRejected(email.validate("ana@"), InputType.EMAIL, R.string.msg_invalid_email);
        // Empty input gets the empty message, not the invalid-email one.
        assertRejected(email.validate(""), InputType.EMAIL, R.string.empty_error);
    }

    @Test
    public void pinMustBeGivenAndNumeric() {
        VerificationPinValidator pin = new VerificationPinValidator();
        assertNull(pin.validate("048213").blockingGet());
        assertEquals(R.string.empty_error, rejection(pin.validate("")).getValidationMessageResId());
        // '04a2' holds a letter, so it is refused as an invalid PIN rather than as empty.
        assertEquals(R.string.message_invalid_pin, rejection(pin.validate("04a2")).getValidationMessageResId());
    }

    @Test
    public void passwordRulesAndTheirLabels() {
        // Eight characters is the suggested minimum: 'abcdefgh' passes and the seven-character
        // 'abcdefg' fails.
        assertTrue(PasswordValidationHelper.checkIfLengthIsMinSuggested("abcdefgh"));
        assertFalse(PasswordValidationHelper.checkIfLengthIsMinSuggested("abcdefg"));
        // With true the check looks for a capital letter and with false for a lowercase one;
        // 'abc1' has no capital and 'ABC1' has no lowercase letter.
        assertTrue(PasswordValidationHelper.checkStringCase("abC", true));
        assertFalse(PasswordValidationHelper.checkStringCase("abc1", true));
        assertTrue(PasswordValidationHelper.checkStringCase("ABc", false));
        assertFalse(PasswordValidationHelper.checkStringCase("ABC1", false));
        assertTrue(PasswordValidationHelper.checkIfStringHasSpecialCharacter("abc#"));
        // Neither a space nor a digit counts as a special character.
        assertFalse(PasswordValidationHelper.checkIfStringHasSpecialCharacter("ab c1"));
        assertTrue(PasswordValidationHelper.checkIfStringHasDigit("ab1"));
        assertFalse(PasswordValidationHelper.checkIfStringHasDigit("abc"));
        assertTrue(PasswordValidationHelper.checkIfStringHasNoWhitespace("abc#1"));
        assertFalse(PasswordValidationHelper.checkIfStringHasNoWhitespace("ab c"));

        Application app = RuntimeEnvironment.getApplication();
        TextView length = new TextView(app);
        TextView digit = new TextView(app);
        Map<TextView, Boolean> rules = new LinkedHashMap<>();
        // setPasswordQualificationPassed colours the label and returns the flag it was given, and
        // the map stores that flag as the rule's result; a passed rule's label is black.
        rules.put(length, PasswordValidationHelper.setPasswordQualificationPassed(length, true));
        rules.put(digit, PasswordValidationHelper.setPasswordQualificationPassed(digit, false));
        assertEquals(ContextCompat.getColor(app, R.color.black), length.getCurrentTextColor());

        // Sign-up is sent only when this answers false.
        assertTrue(PasswordValidationHelper.showErrorIfNotQualified(rules));
        // Only the failed rule's label turns brown, and the passed one stays black.
        assertEquals(ContextCompat.getColor(app, R.color.brown), digit.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.black), length.getCurrentTextColor());
        // With the digit rule now passed, no rule fails, so the answer turns false.
        rules.put(digit, true);
        assertFalse(PasswordValidationHelper.showErrorIfNotQualified(rules));
    }
}
