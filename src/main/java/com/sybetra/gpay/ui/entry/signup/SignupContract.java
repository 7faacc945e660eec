/*
 * Declares the sign-up screen. The view takes the phone length and mask, shows or clears password,
 * confirmation and e-mail errors, shows progress, a laundry-room dialog and a PIN verification
 * view, and moves on to login or the main screen. The presenter checks passwords and e-mails from
 * a SignupModel, signs up, logs in, and scans for Bluetooth devices.
 */
package com.sybetra.gpay.ui.entry.signup;

import android.bluetooth.le.ScanCallback;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.auth.login.LoginModel;
import com.sybetra.gpay.data.auth.signup.PinModel;
import com.sybetra.gpay.data.auth.signup.SignupModel;

public interface SignupContract {

    interface SignupViewContract extends MvpContract.View {

        void setPhoneNumberLength(int phoneNumberLength);

        void setPhoneNumberMask(String phoneNumberMask);

        void clearInvalidPasswordUi();

        void showInvalidPasswordUi();

        void showInvalidConfirmationUi();

        void clearInvalidConfirmationUi();

        void showInvalidConfirmationEmail();

        void clearInvalidConfirmationEmail();

        void showInvalidEmail();

        void logInAfterSignup();

        void goToMainScreen();

        /**
         * Receives a Bluetooth address as text.
         */
        void setBtAddress(String btAddress);

        void showLaundryRoomDialog();

        void showProgressDialog(boolean show);

        void showVerificationPinView(PinModel pinModel);
    }

    interface SignupPresenterContract extends MvpContract.Presenter<SignupViewContract> {

        void setupView();

        void doSignup(SignupModel signupModel);

        void onLogin(LoginModel loginModel);

        void comparePasswords(SignupModel signupModel);

        void compareEmails(SignupModel signupModel);

        void validatePassword(SignupModel signupModel);

        /**
         * The presenter supplies the Bluetooth LE ScanCallback, so results from a scan started
         * with it go to the presenter.
         */
        ScanCallback getListener();

        void getDevices();

        void btAddresses();

        void viewDestroyed();
    }
}
