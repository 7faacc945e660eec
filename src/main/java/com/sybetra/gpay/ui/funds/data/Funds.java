/*
 * An amount and its payment type, both fixed by the constructor.
 */
package com.sybetra.gpay.ui.funds.data;

public class Funds {

    private double amount;
    private String paymentType;

    public Funds(double amount, String paymentType) {
        this.amount = amount;
        this.paymentType = paymentType;
    }
}
