// Stand-in for the PayPal SDK's configuration (billing that cannot be had): the stand-in's
// PaymentActivity, which never confirms a payment, needs none.
package com.paypal.android.sdk.payments;

import java.io.Serializable;

public class PayPalConfiguration implements Serializable {

    public static final String ENVIRONMENT_PRODUCTION = "live";

    /** There is no PayPal to reach, so no environment changes what the stand-in does. */
    public PayPalConfiguration environment(String environment) {
        return this;
    }
}
