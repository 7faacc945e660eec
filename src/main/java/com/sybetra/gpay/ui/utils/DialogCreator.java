/*
 * Shows a one-button informational alert at once and returns it, so a caller can dismiss it later;
 * OK only closes it.
 */
package com.sybetra.gpay.ui.utils;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.sybetra.gpay.R;

public class DialogCreator {

    public static AlertDialog createInfoDialog(Context context, @StringRes int message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button_title, null)
                .show();
    }
}
