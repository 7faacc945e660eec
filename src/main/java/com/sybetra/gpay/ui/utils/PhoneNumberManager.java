package com.sybetra.gpay.ui.utils;

import com.sybetra.gpay.Constants;

import javax.inject.Inject;

/**
 * The phone number input: the mask holds only input slots ('_'), so the masked text is as long
 * as the digits it holds, and the length applies both to the sign-up field and to stored numbers.
 */
public class PhoneNumberManager {

    @Inject
    public PhoneNumberManager() {
    }

    public String getPhoneNumberMask() {
        return new String(new char[Constants.PHONE_NUMBER_LENGTH]).replace('\0', '_');
    }

    public int getPhoneNumberLength() {
        return Constants.PHONE_NUMBER_LENGTH;
    }
}
