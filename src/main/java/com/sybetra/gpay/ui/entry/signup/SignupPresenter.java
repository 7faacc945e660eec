/*
 * Drives the signup screen. It checks the email and password fields against the authenticator and
 * sends the signup request. After a successful login it loads the user before moving to the main
 * screen. Nearby Bluetooth devices reach the view through one shared subject: scan callbacks and
 * the cached device list both push into it, and btAddresses forwards each distinct address to the
 * view. Every subscription made here goes into one composite that viewDestroyed disposes.
 */
package com.sybetra.gpay.ui.entry.signup;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;
import android.util.Log;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.ErrorHandler;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.auth.Authenticator;
import com.sybetra.gpay.data.auth.login.LoginModel;
import com.sybetra.gpay.data.auth.signup.SignupModel;
import com.sybetra.gpay.data.machines.DeviceFound;
import com.sybetra.gpay.data.utils.ErrorResponse;
import com.sybetra.gpay.ui.language.LocaleManager;
import com.sybetra.gpay.ui.utils.BluetoothDeviceManager;
import com.sybetra.gpay.ui.utils.PhoneNumberManager;
import com.sybetra.gpay.ui.utils.PhoneValidator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public final class SignupPresenter
        extends MvpNullObjectBasePresenter<SignupContract.SignupViewContract>
        implements SignupContract.SignupPresenterContract {
    private static String SERVICE_UUID = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
    private Authenticator mAuthenticator;
    private final LocaleManager localeManager;
    private final PhoneNumberManager phoneNumberManager;
    @Inject
    public UsersRepository usersRepository;
    @Inject
    public ErrorHandler errorHandler;
    /**
     * A PublishSubject delivers only to observers subscribed when an item is emitted, so
     * btAddresses must run before getDevices or the scan starts, or devices pushed earlier are
     * never seen.
     */
    private Subject<DeviceFound> mSubject = PublishSubject.create();
    /**
     * Once viewDestroyed disposes this composite, any later add disposes the new subscription at
     * once, so the presenter does no further work after that call.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    SignupPresenter(Authenticator authenticator, LocaleManager localeManager,
                    PhoneNumberManager phoneNumberManager) {
        this.mAuthenticator = authenticator;
        this.localeManager = localeManager;
        this.phoneNumberManager = phoneNumberManager;
    }

    @Override
    public void setupView() {
        getView().setPhoneNumberMask(phoneNumberManager.getPhoneNumberMask());
        getView().setPhoneNumberLength(phoneNumberManager.getPhoneNumberLength());
    }

    @Override
    public void doSignup(SignupModel signupModel) {
        // Because || short-circuits, hasInvalidSymbols runs only when checkEmail passes; failing
        // either check shows the invalid-email UI and sends nothing.
        if (!mAuthenticator.checkEmail(signupModel.getEmail()) || hasInvalidSymbols(signupModel.getEmail())) {
            getView().showInvalidEmail();
        } else if (signupModel.getBluetoothAddress() != null || signupModel.getRegistrationCode() != null) {
            signupModel.setIsoLanguage(localeManager.getLanguage());
            signupModel.setMobilePhone(PhoneValidator.replaceAllNoDigits(signupModel.getMobilePhone()));
            // A registration code takes precedence over the bluetooth address
            if (!TextUtils.isEmpty(signupModel.getRegistrationCode()))
                signupModel.setBluetoothAddress(null);
            // Both callbacks below hide this dialog again before doing anything else.
            getView().showProgressDialog(true);
            // If no result arrives within five minutes, timeout raises an error on the main
            // thread, and that error reaches the error callback like any other failure.
            mCompositeDisposable.add(mAuthenticator.doSignUp(signupModel)
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(5, TimeUnit.MINUTES, AndroidSchedulers.mainThread())
                    .subscribe(
                            userCreated -> {
                                getView().showProgressDialog(false);
                                getView().showVerificationPinView(userCreated);
                            },
                            error -> {
                                getView().showProgressDialog(false);
                                ErrorResponse errorResponse = errorHandler.getErrorResponse(error);
                                error.printStackTrace();
                                // When the handler yields no ErrorResponse, the view is asked to
                                // log in anyway, just as for any error code other than the two
                                // matched below. For example, "RegistrationCodeInvalid" shows a
                                // message and stays here, while any other code goes on to
                                // logInAfterSignup.
                                if (errorResponse == null) {
                                    getView().logInAfterSignup();
                                } else {
                                    switch (errorResponse.getErrorCode()) {
                                        case "EmailAlreadyRegistered":
                                            getView().showMessageDialog(R.string.email_already_registered_code_message);
                                            break;
                                        case "RegistrationCodeInvalid":
                                            getView().showMessageDialog(R.string.invalid_registration_code_message);
                                            break;
                                        default:
                                            getView().logInAfterSignup();
                                            break;
                                    }
                                }
                            }
                    ));
        } else {
            // With neither a code nor an address, nothing is sent and the view shows its laundry
            // room dialog instead.
            getView().showLaundryRoomDialog();
        }
    }
    private boolean hasInvalidSymbols(String str) {
        String[] invalidCharacters = {"+", "=", "!", "$", "%", "^", "&", "*", "(", ")", "[", "]", "{", "}", "`" };
        for (String invalidCharacter : invalidCharacters) {
            if (str.contains(invalidCharacter)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void onLogin(LoginModel loginModel) {
        // Hidden by whichever branch ends the login below or in getUserInfo.
        getView().showProgressDialog(true);
        // The success callback takes no value, so getUserInfo runs once the login completes. On
        // failure the dialog is hidden and the generic register-fail message is shown.
        mCompositeDisposable.add(mAuthenticator.doLogin(loginModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(5, TimeUnit.MINUTES, AndroidSchedulers.mainThread())
                .subscribe(
                        this::getUserInfo,
                        throwable -> {
                            getView().showProgressDialog(false);
                            getView().showMessageDialog(R.string.register_fail_message);
                            throwable.printStackTrace();
                        }
                ));
    }

    /**
     * Second stage of onLogin; it is where the progress dialog shown there is hidden. On error the
     * throwable goes to the view's own handleError rather than a fixed message.
     */
    private void getUserInfo() {
        mCompositeDisposable.add(usersRepository.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        user -> {
                            getView().showProgressDialog(false);
                            getView().goToMainScreen();
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            getView().showProgressDialog(false);
                            getView().handleError(throwable);
                        }
                ));
    }

    @Override
    public void comparePasswords(SignupModel signupModel) {
        // getPassword must be non-null because equals is called on it; a null confirmation counts
        // as a mismatch.
        if (!signupModel.getPassword().equals(signupModel.getConfirmPassword())) {
            getView().showInvalidConfirmationUi();
        } else {
            getView().clearInvalidConfirmationUi();
        }
    }

    @Override
    public void compareEmails(SignupModel signupModel) {
        // getEmail must be non-null because equals is called on it; a null confirmation email
        // counts as a mismatch.
        if (!signupModel.getEmail().equals(signupModel.getConfirmEmail())) {
            getView().showInvalidConfirmationEmail();
        } else {
            getView().clearInvalidConfirmationEmail();
        }
    }

    @Override
    public void validatePassword(SignupModel signupModel) {
        // The confirmation is re-checked only after the password passes checkPassword, so an
        // invalid password leaves the confirmation UI as it was.
        if (mAuthenticator.checkPassword(signupModel.getPassword())) {
            getView().clearInvalidPasswordUi();
            comparePasswords(signupModel);
        } else {
            getView().showInvalidPasswordUi();
        }
    }

    @Override
    public ScanCallback getListener(){
        // Each call builds a new callback, but every one pushes into the same mSubject.
        return new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                // Results without a scan record are dropped. For the others, the raw record bytes
                // at indexes 1 and 14 are passed into DeviceFound along with the device and RSSI,
                // so the record must hold at least 15 bytes.
                if (result.getScanRecord() !=null) {
                    mSubject.onNext(new DeviceFound(result.getDevice(), result.getRssi(),
                            result.getScanRecord(), result.getScanRecord().getBytes()[1], result.getScanRecord().getBytes()[14]));
                }
            }

            // Batch results are not pushed into the subject; only onScanResult feeds it.
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
            }
        };
    }

    @Override
    public void getDevices(){
        // Pushes each cached device in list order. An address already forwarded to an existing
        // btAddresses subscription is filtered out downstream, so pushing it again has no effect
        // there.
        for (int i =0; i<BluetoothDeviceManager.devices.size(); i++){
            mSubject.onNext(BluetoothDeviceManager.devices.get(i));
        }
    }

    @Override
    public void btAddresses(){
        // distinct keys on the address string, so each address reaches setBtAddress at most once
        // per subscription even if it is scanned many times. Calling btAddresses again adds a
        // second subscription with its own set of seen addresses.
        mCompositeDisposable.add(mSubject.distinct( deviceFound -> deviceFound.getBluetoothDevice().getAddress())
                .subscribe(deviceFound -> {
                    Log.e("btAddresses",  deviceFound.getBluetoothDevice().getAddress());
                    getView().setBtAddress(deviceFound.getBluetoothDevice().getAddress());
                }));
    }

    @Override
    public void viewDestroyed(){
        mCompositeDisposable.dispose();
    }
}
