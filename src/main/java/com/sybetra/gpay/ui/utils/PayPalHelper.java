package com.sybetra.gpay.ui.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.sybetra.gpay.R;

import java.math.BigDecimal;

/**
 * Starts PayPal's payment screen. PayPal cannot be had here (the app holds no client id): its
 * stand-in in stubs/libraries shows the payment and that PayPal is not available, and Back ends
 * it with RESULT_CANCELED.
 */
public class PayPalHelper {

    // The request code the funds screen reads the payment result under.
    private static final int PAYMENT_REQUEST_CODE = 1;
    private static final String CURRENCY = "USD";

    /**
     * The result goes to the screen shown in the activity's content container, the one that
     * asked for the payment; with no such screen it goes to the activity.
     */
    public static void startPayment(Activity activity, double amount) {
        PayPalConfiguration configuration = new PayPalConfiguration()
                .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION);
        PayPalPayment payment = new PayPalPayment(BigDecimal.valueOf(amount), CURRENCY,
                activity.getString(R.string.app_name), PayPalPayment.PAYMENT_INTENT_SALE);
        Intent intent = new Intent(activity, PaymentActivity.class)
                .putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, configuration)
                .putExtra(PaymentActivity.EXTRA_PAYMENT, payment);

        Fragment screen = activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.contentContainer)
                : null;
        if (screen != null) {
            screen.startActivityForResult(intent, PAYMENT_REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, PAYMENT_REQUEST_CODE);
        }
    }
}
