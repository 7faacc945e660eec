// Stand-in for the PayPal SDK's payment screen (billing that cannot be had): it shows the payment
// it was asked for and that PayPal is not available, and never confirms one. Back ends it with
// RESULT_CANCELED, as a user's cancel does.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class PaymentActivity extends Activity {

    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(20);
        text.setText(getIntent().getSerializableExtra(EXTRA_PAYMENT) + "\n\nPayPal is not available.");
        setContentView(text);
    }
}
