package com.sybetra.gpay.data.vcard;

/**
 * The settlement of a virtual card. status is "Error" on failure and contains "VendComplete" on
 * success.
 */
public class VCardResponse {

    private String status;
    private String messageForUser;
    private double newBalance;

    public String getStatus() {
        return status;
    }

    public String getMessageForUser() {
        return messageForUser;
    }

    public double getNewBalance() {
        return newBalance;
    }
}
