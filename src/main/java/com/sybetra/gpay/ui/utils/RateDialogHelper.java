package com.sybetra.gpay.ui.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import javax.inject.Inject;

/**
 * Asks the user to rate the app after every VENDS_BEFORE_RATE started machines, until the user
 * chooses to rate. The count of vends still to go is kept in LocalData.
 */
public class RateDialogHelper {

    private static final int VENDS_BEFORE_RATE = 5;
    // Stored instead of a count once the user went to rate the app.
    private static final int RATED = -2;

    private final LocalData localData;

    public interface ClickListener {
        void onRateClick();

        void onCancelClick();
    }

    @Inject
    RateDialogHelper(LocalData localData) {
        this.localData = localData;
    }

    public void onVendStart() {
        int remaining = localData.getRemainingVendCount();
        if (remaining == RATED) return;
        // Nothing saved yet (-1): the first vend starts the count.
        if (remaining < 0) remaining = VENDS_BEFORE_RATE;
        localData.saveRemainingVendCount(Math.max(remaining - 1, 0));
    }

    public boolean isNeedToShow() {
        return localData.getRemainingVendCount() == 0;
    }

    public void showRateDialog(Activity activity, ClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setCancelable(false)
                .setPositiveButton(R.string.rate_app_button_title, (dialog, which) -> {
                    localData.saveRemainingVendCount(RATED);
                    listener.onRateClick();
                })
                .setNegativeButton(R.string.rate_app_later_button_title, (dialog, which) -> {
                    localData.saveRemainingVendCount(VENDS_BEFORE_RATE);
                    listener.onCancelClick();
                })
                .show();
    }
}
