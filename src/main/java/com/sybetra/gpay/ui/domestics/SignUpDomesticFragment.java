/*
 * Presents the sign-up-as-domestic form inside MainRegularActivity, changing the activity's header
 * and bottom bar while shown and restoring them in onDestroyView. Name and email are prefilled and
 * locked from the stored session user when present. Pressing update shows a progress dialog,
 * checks that both fields are non-empty and passes an Account to the presenter. The presenter then
 * calls registerDomestic on success or handleError on failure, and each ends the dialog. A success
 * also marks the stored user as domestic and goes back.
 */
package com.sybetra.gpay.ui.domestics;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.databinding.ActivityMainUserBinding;
import com.sybetra.gpay.databinding.FragmentSignUpDomesticsBinding;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;

import java.util.Objects;

import javax.inject.Inject;

public class SignUpDomesticFragment extends BaseFragment<SignUpDomesticContract.SignUpDomesticView, SignUpDomesticContract.SignUpDomesticPresenter> implements SignUpDomesticContract.SignUpDomesticView {

    private MainRegularActivity activity;
    private ActivityMainUserBinding activityScreen;
    private FragmentSignUpDomesticsBinding screen;
    private ProgressDialog progressDialog;
    private User user;

    @Inject
    TokenManager mSessionManager;

    public static final String SHOW_SCREEN_TAG = "START_SCREEN_TAG_SIGN_UP_DOMESTIC_FRAGMENT";

    public SignUpDomesticFragment() {
    }

    public static SignUpDomesticFragment newInstance() {
        return new SignUpDomesticFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        // The stored user is kept for prefilling below and for flagging as domestic after
        // registration.
        user = mSessionManager.getUser();
        // The cast ties this fragment to MainRegularActivity, whose binding exposes the shared
        // header views changed below.
        activity = (MainRegularActivity) Objects.requireNonNull(getActivity());
        activityScreen = activity.screen;

        activityScreen.logoImageView.setVisibility(View.INVISIBLE);
        activityScreen.pageTitleTextView.setVisibility(View.VISIBLE);
        activityScreen.accountImageView.setVisibility(View.GONE);
        activityScreen.bottomBar.setVisibility(View.GONE);
        activityScreen.closePageImageView.setVisibility(View.VISIBLE);
        activityScreen.backButton.setVisibility(View.INVISIBLE);
        activityScreen.pageTitleTextView.setVisibility(View.VISIBLE);
        activityScreen.pageTitleTextView.setText(R.string.sign_up_as_domestic_text_view);
        activityScreen.pageTitleTextView.setGravity(Gravity.START);
        activityScreen.closePageImageView.setOnClickListener(view -> Objects.requireNonNull(getActivity()).onBackPressed());

        activityScreen.closePageImageView.setOnClickListener(view -> activity.onBackPressed());

        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_domestics, parent, false);
        // The dialog is shown before validation, so a rejected input has to dismiss it again.
        screen.updateButton.setOnClickListener(v -> {
            progressDialog.show();
            Account accountOrNull = getAccountIfNameAndEmailExistsOrNull();
            if (accountOrNull != null) {
                presenter.registerDomestic(accountOrNull);
            }
        });

        // A known name or email is locked, so only the missing fields can be typed.
        if (user.getName() != null) {
            screen.domesticsNameEditText.setText(user.getName());
            screen.domesticsNameEditText.setEnabled(false);
        }

        if (user.getEmailAddress() != null) {
            screen.domesticsEmailEditText.setText(user.getEmailAddress());
            screen.domesticsEmailEditText.setEnabled(false);
        }

        // Created before the view is returned, so it exists by the time the update button can be
        // pressed.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.updating_dialog_message));

        return screen.getRoot();
    }

    private Account getAccountIfNameAndEmailExistsOrNull() {
        Account account = new Account();

        String name = screen.domesticsNameEditText.getText().toString();
        String email = screen.domesticsEmailEditText.getText().toString();
        // Only zero length is rejected, so text made of spaces passes.
        if (name.isEmpty() || email.isEmpty()) {
            // Closes the dialog the update button opened, because no request will follow.
            progressDialog.dismiss();
            showMessageDialog(getString(R.string.enter_name_or_email_message));

            return null;
        }

        account.setName(name);
        account.setEmail(email);

        return account;
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public void onDestroyView() {
        // Reverses the header and bottom bar changes made in onCreateView so the activity's main
        // screen looks as before.
        activityScreen.pageTitleTextView.setVisibility(View.GONE);
        activityScreen.logoImageView.setVisibility(View.VISIBLE);
        activityScreen.closePageImageView.setVisibility(View.GONE);
        activityScreen.accountImageView.setVisibility(View.VISIBLE);
        activityScreen.bottomBar.setVisibility(View.VISIBLE);
        super.onDestroyView();
    }

    @Override
    public void handleError(Throwable error) {
        // A failed request ends the wait its progress dialog stands for.
        progressDialog.dismiss();
        super.handleError(error);
    }

    @Override
    public void onDestroy() {
        // Disposes the presenter's pending request so no callback reaches this fragment after it
        // is gone.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void registerDomestic() {
        // The flag is saved through the session manager, so later reads of the stored user see the
        // new role.
        user.setDomestic(true);
        mSessionManager.saveUser(user);
        closeDialogAndBackToPreviousFragment();

        Toast.makeText(getActivity(), getString(R.string.registered_domestic_message), Toast.LENGTH_LONG).show();
    }

    private void closeDialogAndBackToPreviousFragment() {
        // Ends the dialog opened by the update button before leaving the screen.
        progressDialog.cancel();
        activity.onBackPressed();
    }
}
