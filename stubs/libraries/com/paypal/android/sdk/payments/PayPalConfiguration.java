// Stand-in for the PayPal SDK's configuration (billing that cannot be had): it only carries the
// environment to the stand-in's PaymentActivity, which never confirms a payment.
package com.paypal.android.sdk.payments;

import java.io.Serializable;

public class PayPalConfiguration implements Serializable {

    public static final String ENVIRONMENT_PRODUCTION = "live";

    private String environment;

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }
}
