package com.sybetra.gpay.ui.funds.data;

/**
 * paymentUrl is the hosted card page that completes the payment.
 */
public class FundsResponse {

    private String paymentUrl;

    public String getPaymentUrl() {
        return paymentUrl;
    }
}
