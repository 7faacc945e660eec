// Stand-in for the PayPal SDK's payment confirmation (billing that cannot be had): the stand-in's
// PaymentActivity never confirms a payment, so none is ever made.
package com.paypal.android.sdk.payments;

import android.os.Parcelable;

public abstract class PaymentConfirmation implements Parcelable {
}
