/*
 * Holds one newBalance value, exposed read-only through getNewBalance.
 */
package com.sybetra.gpay.ui.funds.data;

public class RepeatSale {

    private double newBalance;

    public double getNewBalance() {
        return newBalance;
    }
}
