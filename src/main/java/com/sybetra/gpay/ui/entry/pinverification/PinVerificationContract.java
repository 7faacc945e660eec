/*
 * Defines the two sides of PIN verification. The presenter accepts resend and verify requests
 * carrying the credentials, and the view receives progress, message, input-error and success
 * callbacks.
 */
package com.sybetra.gpay.ui.entry.pinverification;

import com.sybetra.core.base.MvpContract;

@SuppressWarnings("WeakerAccess")
public interface PinVerificationContract {
    interface PinVerificationPresenter extends MvpContract.Presenter<PinVerificationView> {
        void resendPin(String email, String password);

        void verifyPin(String email, String password, String pin);
    }

    interface PinVerificationView extends MvpContract.View {
        void showPinInputErrorMessage(int messageResId);

        void showMessage(int messageResId);

        void onEmailVerifiedSuccess();

        void showProgressVisibility(boolean showProgress);
    }
}
