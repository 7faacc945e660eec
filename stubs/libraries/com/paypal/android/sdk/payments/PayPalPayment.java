// Stand-in for the PayPal SDK's payment request (billing that cannot be had): the amount and
// currency that the stand-in's PaymentActivity shows.
package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class PayPalPayment implements Serializable {

    public static final String PAYMENT_INTENT_SALE = "sale";

    private final BigDecimal amount;
    private final String currencyCode;

    public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription, String paymentIntent) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    /** The amount with two decimals and the currency code, e.g. "10.00 USD". */
    @Override
    public String toString() {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString() + " " + currencyCode;
    }
}
