// Stand-in for the PayPal SDK's service (billing that cannot be had): only the extra's name under
// which the app hands its configuration on; there is no service to bind.
package com.paypal.android.sdk.payments;

public final class PayPalService {

    public static final String EXTRA_PAYPAL_CONFIGURATION = "com.paypal.android.sdk.paypalConfiguration";

    private PayPalService() {
    }
}
