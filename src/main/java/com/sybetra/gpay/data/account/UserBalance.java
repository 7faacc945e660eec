/*
 * Holds a balance, a currency code and a separator flag behind getters only; no setter or
 * constructor assigns them, so their values come from deserialisation or reflection.
 */
package com.sybetra.gpay.data.account;

public class UserBalance {

    private double accountBalance;
    private String currencyUniCode;
    private boolean currencyUseCommaSeperator;

    public double getAccountBalance() {
        return accountBalance;
    }

    public String getCurrencyUniCode() {
        return currencyUniCode;
    }

    public boolean isCurrencyUseCommaSeperator() {
        return currencyUseCommaSeperator;
    }
}
