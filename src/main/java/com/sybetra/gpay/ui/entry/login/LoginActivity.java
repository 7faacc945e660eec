/*
 * Binds the login layout, builds one progress dialog, forwards button taps and the spinner choice
 * to the presenter, and lets setupView fill the fields, select the server and possibly open the
 * language picker. The picker is looked up by tag so it is never shown twice, and a language
 * choice rebuilds the screen once the picker closes. The view methods only set field errors,
 * toggle the dialog, show the retry wait and open the main screen.
 */
package com.sybetra.gpay.ui.entry.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseActivity;
import com.sybetra.gpay.databinding.ActivityLoginBinding;
import com.sybetra.gpay.ui.entry.recovery.RecoveryActivity;
import com.sybetra.gpay.ui.entry.signup.SignupActivity;
import com.sybetra.gpay.ui.language.SelectLanguageDialog;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;

/**
 * The login screen: e-mail, password and remember me; links to sign-up and password recovery; the
 * server choice; the language picker on the first start.
 */
public class LoginActivity extends BaseActivity<LoginContract.View, LoginContract.Presenter>
        implements LoginContract.View {

    private static final String LANGUAGE_DIALOG_TAG = "language";

    private ActivityLoginBinding screen;
    private ProgressDialog progressDialog;
    /**
     * Set when the picker reports a choice and read when the picker closes.
     */
    private boolean languageChosen;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = DataBindingUtil.setContentView(this, R.layout.activity_login);
        progressDialog = new ProgressDialog(this);
        // The dialog stays up during authentication until the presenter hides it; a touch outside
        // cannot dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.authenticating_dialog_message));

        // The e-mail is trimmed but the password is sent as typed, since spaces can be part of it.
        screen.loginButton.setOnClickListener(v -> presenter.onLoginClick(
                screen.emailEditText.getText().toString().trim(),
                screen.passwordEditText.getText().toString(),
                screen.rememberMeCheckBox.isChecked()));
        screen.signUpTextView.setOnClickListener(v -> SignupActivity.start(this));
        screen.forgotPasswordTextView.setOnClickListener(v -> RecoveryActivity.start(this));
        presenter.setupView();
        // Set after setupView has selected the current server, so only a user's choice reaches it.
        screen.serverSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // The spinner's positions must follow the enum order, because the position indexes
                // ServerType.values() directly; showServerType relies on the same mapping through
                // ordinal.
                presenter.onServerTypeSelected(LoginPresenter.ServerType.values()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive the window; after that the presenter drops
        // its pending login work.
        progressDialog.dismiss();
        presenter.viewDestroyed();
        super.onDestroy();
    }

    @Override
    public void inject() {
        activityComponent.inject(this);
    }

    @Override
    public void setSavedCredentials(String email, String password, boolean rememberMe) {
        screen.emailEditText.setText(email);
        screen.passwordEditText.setText(password);
        screen.rememberMeCheckBox.setChecked(rememberMe);
    }

    @Override
    public void showServerType(LoginPresenter.ServerType serverType) {
        screen.serverSpinner.setSelection(serverType.ordinal(), false);
    }

    /**
     * Once the chosen language is saved and the picker closes, the screen is made again in it.
     */
    @Override
    public void showLanguageSelector() {
        // A picker already shown or restored under this tag is kept, so a rotation or a second
        // call does not stack another one.
        if (getSupportFragmentManager().findFragmentByTag(LANGUAGE_DIALOG_TAG) != null) {
            return;
        }
        SelectLanguageDialog dialog = SelectLanguageDialog.newInstance(v -> {
            presenter.onLanguageSelected();
            languageChosen = true;
        }, true);
        dialog.setOnCancelListener(() -> {
            // Only a close that follows a choice rebuilds the screen, and only once, because the
            // flag is cleared first; a finishing activity or a configuration change already
            // discards this instance.
            if (languageChosen && !isFinishing() && !isChangingConfigurations()) {
                languageChosen = false;
                recreate();
            }
        });
        dialog.show(getSupportFragmentManager(), LANGUAGE_DIALOG_TAG);
    }

    @Override
    public void showEmailError(int msgResId) {
        screen.emailEditText.setError(getString(msgResId));
    }

    @Override
    public void showPasswordError(int msgResId) {
        screen.passwordEditText.setError(getString(msgResId));
    }

    @Override
    public void showRetryWait(long seconds) {
        // The number of seconds is formatted into the message string resource.
        showMessageDialog(getString(R.string.login_retry_wait_message, seconds));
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
    public void openMainScreen() {
        MainRegularActivity.start(this, true);
    }
}
