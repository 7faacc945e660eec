/*
 * Runs the account sign-up form: a SignupModel is bound to the layout, the create button is
 * enabled only while the required fields are filled and their pairs match, and a tap checks phone
 * length and the password rules before passing the model to the presenter's doSignup. Alongside
 * the form, a Bluetooth LE scan runs whose results go to a callback that the presenter supplies.
 * The scan starts in onResume once permissions are held and stops in onPause. When the presenter
 * reports an address through setBtAddress, the address goes into the model and the scan stops. The
 * presenter drives the later steps through the view methods, such as logInAfterSignup, which
 * reuses the same model's credentials.
 */
package com.sybetra.gpay.ui.entry.signup;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseActivity;
import com.sybetra.gpay.ble_utils.BleScanSettings;
import com.sybetra.gpay.data.auth.login.LoginModel;
import com.sybetra.gpay.data.auth.signup.PinModel;
import com.sybetra.gpay.data.auth.signup.SignupModel;
import com.sybetra.gpay.databinding.ActivitySignupBinding;
import com.sybetra.gpay.ui.entry.pinverification.PinDialog;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;
import com.sybetra.gpay.ui.utils.AppUtils;
import com.sybetra.gpay.ui.utils.PasswordValidationHelper;
import com.sybetra.gpay.ui.utils.PhoneValidator;
import com.sybetra.gpay.ui.utils.SimpleTextWatcher;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import io.fabric.sdk.android.services.common.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import ru.tinkoff.decoro.MaskDescriptor;
import ru.tinkoff.decoro.parser.PhoneNumberUnderscoreSlotsParser;
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher;

/**
 * Extends BaseActivity with the sign-up view and presenter contracts; the presenter it uses is set
 * through BaseActivity_MembersInjector by the members injector below.
 */
public class SignupActivity extends BaseActivity<SignupContract.SignupViewContract, SignupContract.SignupPresenterContract> implements SignupContract.SignupViewContract {

    ActivitySignupBinding screen;
    int invalidTextColor, validTextColor;
    /**
     * Results of the last password-rule check, written by checkReliabilityPassword on each
     * password edit and read by getPasswordPassedQualifiersMap on tap; all start false, so a
     * password never typed fails every rule.
     */
    private boolean passwordMinElementsIsPassed;
    private boolean passwordUppercaseLetterIsPassed;
    private boolean passwordLowercaseLetterIsPassed;
    private boolean passwordSpecialCharacterIsPassed;
    private boolean passwordDigitIsPassed;
    private boolean passwordWhitespaceIsPassed;
    private SignupModel signupModel;
    /**
     * Address from setBtAddress with colons removed, empty until one arrives.
     */
    private String btAddress = "";
    private BluetoothLeScanner mBluetoothScanner;
    private ScanCallback mScanCallback;
    /**
     * Set once the permission request has been shown, so startScan asks at most once per activity
     * instance even though it runs on every resume.
     */
    private boolean permissionsRequested;
    private AlertDialog dialog;
    private ProgressDialog progressDialog;

    private static final int REQUEST_ACCESS_COARSE_LOCATION = 1022;
    public static final int RC_BLUETOOTH = 182;
    /**
     * Exact length the formatted phone text must have, set by the presenter through
     * setPhoneNumberLength; it is 0 until then.
     */
    private int phoneNumberLength;

    @Inject
    LocalData localData;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SignupActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = DataBindingUtil.setContentView(this, R.layout.activity_signup);
        presenter.setupView();
        signupModel = new SignupModel();

        // The model starts with this registration code, and setBtAddress later sets it to null
        // when a Bluetooth address is known.
        signupModel.setRegistrationCode("YOUR_REGISTRATION_CODE");
        screen.setSignupModel(signupModel);
        screen.backButton.setOnClickListener(v -> onBackPressed());
        screen.createAccount.setOnClickListener(v -> {
            // Compares the length of the masked field text, mask characters included, with
            // phoneNumberLength; any other length, shorter or longer, shows an error and stops
            // before the password rules are checked.
            if (screen.inputPhoneNumber.getText().length() < phoneNumberLength || screen.inputPhoneNumber.getText().length() > phoneNumberLength) {
                screen.inputPhoneNumber.setError(getString(R.string.phone_number_not_valid_message));
                return;
            }
            // doSignup runs only when showErrorIfNotQualified returns false for the current map of
            // rule views and flags.
            if (!PasswordValidationHelper.showErrorIfNotQualified(getPasswordPassedQualifiersMap())) {
                presenter.doSignup(screen.getSignupModel());
            }
        });

        // The account and registration-code fields stay hidden here, and setBtAddress hides them
        // again after an address arrives.
        screen.accountEditText.setVisibility(View.GONE);
        screen.accountIdTextView.setVisibility(View.GONE);
        screen.accountRegistrationCodeDescription.setVisibility(View.GONE);

        screen.passwordEditText.setHint(getString(R.string.lbl_password_hint));
        screen.confirmPasswordEditText.setHint(getString(R.string.lbl_confirm_password_hint));

        screen.inputPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the digits are stored in the model, so the mask characters do not reach it;
                // clearing the error lets the user correct a length failure.
                signupModel.setMobilePhone(PhoneValidator.replaceAllNoDigits(s.toString()));
                screen.inputPhoneNumber.setError(null);
            }
        });

        screen.passwordEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable password) {
                // The rule flags and checklist views are refreshed first, then the presenter
                // validates the same model and drives the password error UI.
                checkReliabilityPassword(password);
                presenter.validatePassword(screen.getSignupModel());
            }
        });

        screen.confirmPasswordEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Passes the bound model, from which the presenter reads the entered passwords.
                presenter.comparePasswords(screen.getSignupModel());
            }
        });

        screen.confirmEmailEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.compareEmails(screen.getSignupModel());
            }
        });

        // Black marks a valid password label and colorAccent an invalid one, applied by the show
        // and clear UI methods below.
        validTextColor = ContextCompat.getColor(this, R.color.black);
        invalidTextColor = ContextCompat.getColor(this, R.color.colorAccent);
        // getBluetoothLeScanner returns null while the adapter is off; scanForBluetooth fetches it
        // again once startScan has turned the adapter on.
        mBluetoothScanner = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
        screen.accountEditText.setVisibility(View.GONE);
        screen.accountIdTextView.setVisibility(View.GONE);
        screen.accountRegistrationCodeDescription.setVisibility(View.GONE);

        // Created once and reused; showProgressDialog only shows or dismisses it, and a touch
        // outside does not close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.authenticating_dialog_message));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // After this, every edit to the six inputs re-evaluates whether the create button is
        // enabled.
        setEnableToCreateAccountWatcher();
        setupPasswordDescription();

    }

    private void setupPasswordDescription() {
        // When isProntoFlavor is true, only the minimum-length rule is shown, matching
        // getPasswordPassedQualifiersMap, which then checks only that rule.
        int visibility = AppUtils.isProntoFlavor() ? View.GONE : View.VISIBLE;
        screen.passwordUppercaseLetterTextView.setVisibility(visibility);
        screen.passwordLowercaseLetterTextView.setVisibility(visibility);
        screen.passwordSpecialCharacterTextView.setVisibility(visibility);
        screen.passwordDigitTextView.setVisibility(visibility);
        screen.passwordWhitespaceTextView.setVisibility(visibility);
        screen.passwordMinElementsTextView.setText(getString(AppUtils.isProntoFlavor()
                ? R.string.minimum_characters_pronto
                : R.string.minimum_alphanumeric_characters));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger lift the keyboard is hidden; with no focused view, a new unattached View
        // is passed so hideKeyboard still gets a view, and the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (v == null) {
                v = new View(this);
            }
            CommonUtils.hideKeyboard(this, v);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setEnableToCreateAccountWatcher() {
        screen.nameEditText.addTextChangedListener(enableToCreateAccountWatcher);
        screen.emailEditText.addTextChangedListener(enableToCreateAccountWatcher);
        screen.confirmEmailEditText.addTextChangedListener(enableToCreateAccountWatcher);
        screen.passwordEditText.addTextChangedListener(enableToCreateAccountWatcher);
        screen.confirmPasswordEditText.addTextChangedListener(enableToCreateAccountWatcher);
        screen.inputPhoneNumber.addTextChangedListener(enableToCreateAccountWatcher);
    }

    private SimpleTextWatcher enableToCreateAccountWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            screen.createAccount.setEnabled(isReadyToCreateAccount());
        }
    };

    private boolean isReadyToCreateAccount() {
        return !signupModel.getFullName().isEmpty()
                && !signupModel.getEmail().isEmpty()
                && !signupModel.getConfirmEmail().isEmpty()
                && signupModel.getEmail().equals(signupModel.getConfirmEmail())
                && !signupModel.getPassword().isEmpty()
                && !signupModel.getConfirmPassword().isEmpty()
                && signupModel.getPassword().equals(signupModel.getConfirmPassword())
                && !signupModel.getMobilePhone().isEmpty();
    }

    /**
     * Builds a new map on each call, pairing each checklist view with its flag; under
     * isProntoFlavor only the minimum-length entry is present, so the other five flags are still
     * computed but cannot block signup.
     */
    private Map<TextView, Boolean> getPasswordPassedQualifiersMap() {
        Map<TextView, Boolean> passwordPassedQualifiersMap = new HashMap<>();
        passwordPassedQualifiersMap.put(screen.passwordMinElementsTextView, passwordMinElementsIsPassed);
        if (!AppUtils.isProntoFlavor()) {
            passwordPassedQualifiersMap.put(screen.passwordUppercaseLetterTextView, passwordUppercaseLetterIsPassed);
            passwordPassedQualifiersMap.put(screen.passwordLowercaseLetterTextView, passwordLowercaseLetterIsPassed);
            passwordPassedQualifiersMap.put(screen.passwordSpecialCharacterTextView, passwordSpecialCharacterIsPassed);
            passwordPassedQualifiersMap.put(screen.passwordDigitTextView, passwordDigitIsPassed);
            passwordPassedQualifiersMap.put(screen.passwordWhitespaceTextView, passwordWhitespaceIsPassed);
        }
        return passwordPassedQualifiersMap;
    }

    /**
     * Runs all six checks regardless of isProntoFlavor; each result goes through
     * setPasswordQualificationPassed together with its checklist view, and the returned value is
     * stored as that rule's flag.
     */
    private void checkReliabilityPassword(Editable password) {
        String passwordString = password.toString();
        passwordMinElementsIsPassed = PasswordValidationHelper.setPasswordQualificationPassed(screen.passwordMinElementsTextView, PasswordValidationHelper.checkIfLengthIsMinSuggested(passwordString));
        passwordUppercaseLetterIsPassed = PasswordValidationHelper.setPasswordQualificationPassed(screen.passwordUppercaseLetterTextView, PasswordValidationHelper.checkStringCase(passwordString, true));
        passwordLowercaseLetterIsPassed = PasswordValidationHelper.setPasswordQualificationPassed(screen.passwordLowercaseLetterTextView, PasswordValidationHelper.checkStringCase(passwordString, false));
        passwordSpecialCharacterIsPassed = PasswordValidationHelper.setPasswordQualificationPassed(screen.passwordSpecialCharacterTextView, PasswordValidationHelper.checkIfStringHasSpecialCharacter(passwordString));
        passwordDigitIsPassed = PasswordValidationHelper.setPasswordQualificationPassed(screen.passwordDigitTextView, PasswordValidationHelper.checkIfStringHasDigit(passwordString));
        passwordWhitespaceIsPassed = PasswordValidationHelper.setPasswordQualificationPassed(screen.passwordWhitespaceTextView, PasswordValidationHelper.checkIfStringHasNoWhitespace(passwordString));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, which the lifecycle places before onResume
        // starts the scan.
        presenter.btAddresses();
        presenter.getDevices();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scan follows the foreground: it starts on each resume, and onPause stops it.
        startScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopScan();
    }

    @Override
    public void setPhoneNumberLength(int phoneNumberLength) {
        this.phoneNumberLength = phoneNumberLength;
    }

    @Override
    public void setPhoneNumberMask(String phoneNumberMask) {
        // Set up the input mask
        final MaskDescriptor maskDescriptor = MaskDescriptor.ofRawMask(phoneNumberMask);
        final DescriptorFormatWatcher descriptorFormatWatcher = new DescriptorFormatWatcher(new PhoneNumberUnderscoreSlotsParser(), maskDescriptor);
        descriptorFormatWatcher.installOn(screen.inputPhoneNumber);
        screen.inputPhoneNumber.setHint(phoneNumberMask.replaceAll("_", "#"));
    }

    @Override
    public void clearInvalidPasswordUi() {
        screen.passwordTextView.setTextColor(validTextColor);
        screen.passwordEditTextLayout.setError(null);
        screen.passwordEditTextLayout.setErrorEnabled(false);
    }

    @Override
    public void showInvalidPasswordUi() {
        screen.passwordTextView.setTextColor(invalidTextColor);
        screen.passwordEditTextLayout.setError(getString(R.string.err_msg_invalid_password));
    }

    @Override
    public void showInvalidConfirmationUi() {
        screen.confirmPasswordEditTextLayout.setError(getString(R.string.err_msg_passwords_not_match));
        // Besides the confirm-field error, the password label is coloured invalid here.
        screen.passwordTextView.setTextColor(invalidTextColor);
    }

    @Override
    public void clearInvalidConfirmationUi() {
        screen.confirmPasswordEditTextLayout.setError(null);
        screen.confirmPasswordEditTextLayout.setErrorEnabled(false);
    }

    @Override
    public void showInvalidConfirmationEmail() {
        screen.confirmEmailEditText.setError(getString(R.string.err_msg_emails_not_match));
    }

    @Override
    public void clearInvalidConfirmationEmail() {
        screen.confirmEmailEditText.setError(null);
    }

    @Override
    public void showInvalidEmail() {
        Toast.makeText(this, R.string.msg_invalid_email, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logInAfterSignup() {
        // Logs in with the email and password just submitted, plus whatever Bluetooth address
        // setBtAddress stored in the model.
        LoginModel loginModel = new LoginModel(signupModel.getEmail(), signupModel.getPassword(), signupModel.getBluetoothAddress());
        presenter.onLogin(loginModel);
    }

    @Override
    public void goToMainScreen() {
        // The dialog cannot be cancelled, so OK is the only way on; it opens MainRegularActivity
        // with true, and this activity is not finished here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getString((R.string.register_success_message)));
        builder.setPositiveButton(getString(R.string.ok_button_title), (dialog, which) -> {
            MainRegularActivity.start(this, true);
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void showMessageDialog(int messageId) {
        // Resolves the resource ID to text before handing it to the base class's string version.
        super.showMessageDialog(getString(messageId));
    }

    @Override
    public void inject() {
        activityComponent.inject(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the results to EasyPermissions, which calls the @AfterPermissionGranted method
        // startScan once every RC_BLUETOOTH permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Also re-entered on each onResume. Without all permissions it asks instead of scanning, once
     * per screen: a denial resumes the screen, and asking on each resume would never end.
     */
    @AfterPermissionGranted(RC_BLUETOOTH)
    private void startScan() {
        // All four permissions must be held before scanning; lacking any one leads to a request,
        // or to nothing if one was already made.
        String[] perms = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // enable is asynchronous, so the scanner fetched in scanForBluetooth may still be
            // null; in that case no scan starts until a later resume.
            if (!mBluetoothAdapter.isEnabled())
                mBluetoothAdapter.enable();
            // The location dialog does not hold back scanning, because scanForBluetooth runs right
            // after it.
            enableGps();
            scanForBluetooth();
        } else if (!permissionsRequested) {
            permissionsRequested = true;
            EasyPermissions.requestPermissions(this, getString(R.string.need_to_enable_bluetooth_message), RC_BLUETOOTH, perms);
        }
    }

    private void scanForBluetooth() {
        // The presenter supplies the callback, which is kept so stopScan can pass the same object.
        mScanCallback = presenter.getListener();
        mBluetoothScanner = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
        if (mBluetoothScanner != null) {
            // The filters depend on localData.isSearchForAllDevicesEnabled, read anew on each scan
            // start.
            mBluetoothScanner.startScan(BleScanSettings
                    .buildScanFilters(localData.isSearchForAllDevicesEnabled()), BleScanSettings.buildScanSettings(), mScanCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is gone, after the base class has handled its own
        // destruction.
        presenter.viewDestroyed();
    }

    private void stopScan() {
        // Stops the scan only when a scanner and a callback exist and the adapter is on; the
        // callback is cleared in every case, so a second call, such as onPause after setBtAddress,
        // does nothing.
        if (mBluetoothScanner != null && mScanCallback != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            mBluetoothScanner.stopScan(mScanCallback);
        }
        mScanCallback = null;
    }

    @Override
    public void setBtAddress(String address) {
        // For example, AA:BB:CC:DD:EE:FF is stored as AABBCCDDEEFF.
        btAddress = address.replace(":", "");
        signupModel.setBluetoothAddress(btAddress);
        // From here the model carries the address and a null registration code.
        signupModel.setRegistrationCode(null);

        screen.accountEditText.setVisibility(View.GONE);
        screen.accountIdTextView.setVisibility(View.GONE);
        screen.accountRegistrationCodeDescription.setVisibility(View.GONE);

        // The scan stops once an address is known, but the next onResume starts it again.
        stopScan();
    }

    @Override
    public void showLaundryRoomDialog() {
        // Any dialog still showing is dismissed first, so repeated calls leave only one on screen;
        // its positive button just closes it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.create_account_from_laundry_message))
                .setCancelable(true)
                .setPositiveButton(android.R.string.yes, (dialog1, which) -> {
                })
                .setIcon(android.R.drawable.ic_dialog_info)
                .create();
        dialog.show();
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showVerificationPinView(PinModel pinModel) {
        // On the PinDialog callback, logs in with the pin model's email and password only, without
        // the Bluetooth address that logInAfterSignup passes.
        PinDialog.with(this, () -> presenter.onLogin(new LoginModel(pinModel.getEmailAddress(), pinModel.getPassword())))
                .show(pinModel.getEmailAddress(), pinModel.getPassword());
    }

    public void enableGps() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Prompts only when the location manager exists and the GPS provider is off; the dialog
        // cannot be cancelled, and OK opens the system location settings.
        if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.location_services_not_active_message));
            builder.setMessage(getString(R.string.enable_location_service_for_bluetooth_message));
            builder.setPositiveButton(getString(R.string.ok_button_title), (dialog, which) -> {
                Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(settingsIntent);
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }
}
