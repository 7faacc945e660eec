package com.sybetra.gpay.ui.utils;

public class PhoneValidator {

    /**
     * Keeps the digits only; null stays null.
     */
    public static String replaceAllNoDigits(String phone) {
        return phone == null ? null : phone.replaceAll("\\D", "");
    }
}
