/*
 * Declares the password-recovery screen. The presenter takes the e-mail to recover and hears when
 * the view is destroyed. The view shows a message dialog with a click callback and a progress
 * dialog, and can go back.
 */
package com.sybetra.gpay.ui.entry.recovery;

import android.content.DialogInterface;

import com.sybetra.core.base.MvpContract;

public interface RecoveryContract {

    interface View extends MvpContract.View {

        void showMessageDialog(String message, DialogInterface.OnClickListener onClickListener);

        void showProgressDialog(boolean visible);

        void goBack();
    }

    interface Presenter extends MvpContract.Presenter<View> {

        void doRecover(String email);

        void viewDestroyed();
    }
}
