/*
 * Runs the password-recovery screen: the user types an email into a data-bound layout, and the
 * reset button passes it to the injected presenter. The presenter then calls back into this
 * activity to show or hide the progress dialog, show message dialogs and go back.
 */
package com.sybetra.gpay.ui.entry.recovery;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseActivity;
import com.sybetra.gpay.databinding.ActivityRecoveryBinding;

public class RecoveryActivity extends BaseActivity<RecoveryContract.View, RecoveryContract.Presenter> implements RecoveryContract.View {
    ActivityRecoveryBinding screen;
    private ProgressDialog progressDialog;

    /**
     * Opens this screen from any context with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RecoveryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = DataBindingUtil.setContentView(this, R.layout.activity_recovery);
        // Seeding the bound email with an empty string gives the isEmpty check below a string to
        // test before the user types anything.
        screen.setEmail("");
        screen.resetPasswordButton.setOnClickListener(view -> {
            // Only an exactly empty string is rejected; any other text, such as a single space,
            // goes to the presenter.
            if (screen.getEmail().isEmpty()) {
                showMessageDialog(getString(R.string.enter_email_message));
            } else {
                presenter.doRecover(screen.getEmail());
            }
        });
        screen.backButton.setOnClickListener(view -> onBackPressed());
        // One progress dialog is built here and reused by showProgressDialog; touching outside it
        // does not close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));
    }

    /**
     * Shows a dialog whose only button runs the given listener; after a successful reset the
     * presenter passes a listener that calls goBack.
     */
    @Override
    public void showMessageDialog(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(getString(R.string.ok_button_title), onClickListener)
                .setCancelable(true)
                .show();
    }

    @Override
    public void showProgressDialog(boolean visible) {
        if (visible) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    /**
     * Passes this activity to the activity component, which sets the presenter through the members
     * injector.
     */
    @Override
    public void inject() {
        activityComponent.inject(this);
    }
}
