package com.sybetra.gpay.ui.utils;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sybetra.gpay.R;

import java.util.Map;

/**
 * The password rules shown under a password field, and the colours of their labels: met rules in
 * the normal text colour, unmet ones in the accent colour, and, once the form is sent, failed ones
 * in the error colour.
 */
public class PasswordValidationHelper {

    private static final int MIN_PASSWORD_LENGTH = 8;

    public static boolean checkIfLengthIsMinSuggested(String password) {
        return password.length() >= MIN_PASSWORD_LENGTH;
    }

    public static boolean checkStringCase(String password, boolean upperCase) {
        for (char c : password.toCharArray()) {
            if (upperCase ? Character.isUpperCase(c) : Character.isLowerCase(c)) return true;
        }
        return false;
    }

    public static boolean checkIfStringHasSpecialCharacter(String password) {
        for (char c : password.toCharArray()) {
            if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c)) return true;
        }
        return false;
    }

    public static boolean checkIfStringHasDigit(String password) {
        for (char c : password.toCharArray()) {
            if (Character.isDigit(c)) return true;
        }
        return false;
    }

    public static boolean checkIfStringHasNoWhitespace(String password) {
        for (char c : password.toCharArray()) {
            if (Character.isWhitespace(c)) return false;
        }
        return true;
    }

    public static boolean setPasswordQualificationPassed(TextView label, boolean passed) {
        label.setTextColor(ContextCompat.getColor(label.getContext(),
                passed ? R.color.black : R.color.colorAccent));
        return passed;
    }

    /**
     * Marks every failed rule's label and returns true when at least one rule failed.
     */
    public static boolean showErrorIfNotQualified(Map<TextView, Boolean> qualifiers) {
        boolean anyFailed = false;
        for (Map.Entry<TextView, Boolean> qualifier : qualifiers.entrySet()) {
            if (!qualifier.getValue()) {
                TextView label = qualifier.getKey();
                label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.brown));
                anyFailed = true;
            }
        }
        return anyFailed;
    }
}
