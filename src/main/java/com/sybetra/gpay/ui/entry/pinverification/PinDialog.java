/*
 * Shows a non-cancelable dialog where the user enters a PIN, acting as the view for
 * PinVerificationPresenter. The dialog injects and attaches its presenter on construction and
 * builds its views in show(). It forwards send and resend clicks along with the email and password
 * that show() stored. Presenter callbacks update the inline message, the PIN field's error and the
 * progress bar. On successful verification the dialog cancels itself, which detaches the
 * presenter, and then notifies the caller.
 */
package com.sybetra.gpay.ui.entry.pinverification;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.InjectableActivity;
import com.sybetra.gpay.ui.commons.BaseTextWatcher;

import javax.inject.Inject;

public class PinDialog implements PinVerificationContract.PinVerificationView, View.OnClickListener {
	@Inject PinVerificationPresenter presenter;

	private Context context;
	private PinDialogCallback callback;

	private AlertDialog dialog;
	private EditText inputPin;
	private TextView pinMessage;
	private ProgressBar loadingView;

	private String userEmail;
	private String userPassword;

	public static PinDialog with(Activity activity, PinDialogCallback callback) {
		return new PinDialog(activity, callback);
	}

	/**
	 * The activity must implement InjectableActivity or the cast throws. Injection has to precede
	 * attachView because the presenter field is null until inject(this) runs.
	 */
	private PinDialog(Activity context, PinDialogCallback callback) {
		((InjectableActivity) context).getComponent().inject(this);
		presenter.attachView(this);
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Must be called before any click or presenter callback, since it sets the credentials and
	 * creates the views those use.
	 */
	public void show(String email, String password) {
		this.userEmail = email;
		this.userPassword = password;

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(createView());
		builder.setCancelable(false);
		dialog = builder.create();
		// cancel() fires this listener even though the dialog is not cancelable, so the close
		// button and onEmailVerifiedSuccess both dispose the presenter's pending requests.
		dialog.setOnCancelListener(di -> presenter.detachView());
		dialog.setOnShowListener(di -> showMessage(R.string.text_pin_sent));
		dialog.show();
	}

	@Override public void onClick(View view) {
		switch (view.getId()) {
			case R.id.sendPinButton:
				onSendPinClick();
				break;
			case R.id.resendPinButton:
				presenter.resendPin(userEmail, userPassword);
				break;
			default:
				break;
		}
	}

	private View createView() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_pin_verification, null);

		// The lambda reads the dialog field when clicked, after show() has assigned it, even
		// though the view is built before the dialog exists.
		view.findViewById(R.id.btnClose).setOnClickListener(v -> dialog.cancel());

		inputPin = view.findViewById(R.id.pinEditText);
		pinMessage = view.findViewById(R.id.textPinMessage);
		loadingView = view.findViewById(R.id.loadingView);

		// Typing clears any shown message and input error
		inputPin.addTextChangedListener(new BaseTextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (pinMessage.getVisibility() == View.VISIBLE) {
					pinMessage.setVisibility(View.GONE);
				}
				inputPin.setError(null);
			}
		});

		view.findViewById(R.id.sendPinButton).setOnClickListener(this);
		view.findViewById(R.id.resendPinButton).setOnClickListener(this);

		return view;
	}

	private void onSendPinClick() {
		String pin = inputPin.getText().toString();
		presenter.verifyPin(userEmail, userPassword, pin);
	}

	@Override public void showPinInputErrorMessage(int messageResId) {
		inputPin.setError(context.getString(messageResId));
	}

	@Override public void showMessage(int messageResId) {
		pinMessage.setText(context.getString(messageResId));
		pinMessage.setVisibility(View.VISIBLE);
	}

	@Override public void onEmailVerifiedSuccess() {
		// Cancelling first detaches the presenter before the caller is told of success.
		dialog.cancel();
		callback.onEmailVerifiedSuccess();
	}

	@Override public void handleError(Throwable error) {

	}

	@Override public void showMessageDialog(int resMessageId) {
		showMessageDialog(context.getString(resMessageId));
	}

	@Override public void showMessageDialog(String message) {
		pinMessage.setText(message);
		pinMessage.setVisibility(View.VISIBLE);
	}

	@Override public void showErrorMessageDialog() {
		showMessage(R.string.bad_network_connection);
	}

	@Override public void showProgressVisibility(boolean showProgress) {
		loadingView.setVisibility(showProgress ? View.VISIBLE : View.GONE);
	}

	public interface PinDialogCallback {
		void onEmailVerifiedSuccess();
	}
}
