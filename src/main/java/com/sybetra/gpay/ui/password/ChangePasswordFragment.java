/*
 * Shows the change-password form inside MainRegularActivity and sends input to the presenter,
 * which answers through the view methods below. onCreateView changes the host activity's top bar
 * and bottom bar, inflates the binding, prepares a progress dialog and attaches listeners. Each
 * keystroke in the password field clears that field's error and asks the presenter to re-check the
 * rules; the presenter then calls setPasswordQualifierPassed once per rule. The qualifier map ties
 * each rule to the TextView that shows it. In the pronto flavor only the minimum-length rule is
 * mapped and shown.
 */
package com.sybetra.gpay.ui.password;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.databinding.ActivityMainUserBinding;
import com.sybetra.gpay.databinding.FragmentChangePasswordBinding;
import com.sybetra.gpay.ui.password.ChangePasswordPresenter.PasswordQualifier;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;
import com.sybetra.gpay.ui.utils.AppUtils;
import com.sybetra.gpay.ui.utils.PasswordValidationHelper;
import com.sybetra.gpay.ui.utils.TextChangesWatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ChangePasswordFragment
        extends BaseFragment<ChangePasswordContract.ChangePasswordView, ChangePasswordContract.ChangePasswordPresenter>
        implements ChangePasswordContract.ChangePasswordView {
    /**
     * A new binding is created on each onCreateView and released in onDestroyView.
     */
    private FragmentChangePasswordBinding screen;
    private MainRegularActivity activity;
    private ProgressDialog progressDialog;

    /**
     * This map outlives the views, so after the view is recreated it must be pointed at the new
     * binding's TextViews.
     */
    private Map<PasswordQualifier, TextView> passwordQualifierMap = new HashMap<>();

    public static ChangePasswordFragment newInstance() {
        Bundle args = new Bundle();
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be a MainRegularActivity, otherwise the cast throws. requireNonNull throws
        // if the fragment is not attached.
        activity = (MainRegularActivity) Objects.requireNonNull(getActivity());
        ActivityMainUserBinding activityScreen = activity.screen;
        activityScreen.logoImageView.setVisibility(View.INVISIBLE);
        activityScreen.backButton.setVisibility(View.VISIBLE);
        activityScreen.backButton.setText(R.string.settings_page_title);
        activityScreen.accountImageView.setVisibility(View.GONE);
        activityScreen.pageTitleTextView.setVisibility(View.VISIBLE);
        activityScreen.pageTitleTextView.setText(R.string.password_page_title);
        activityScreen.pageTitleTextView.setGravity(Gravity.CENTER);
        // Makes menu group 0 uncheckable so that no bottom-bar item appears selected while this
        // page is shown.
        activityScreen.bottomBar.getMenu().setGroupCheckable(0, false, true);

        activityScreen.backButton.setOnClickListener(view -> activity.onBackPressed());

        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.updating_dialog_message));

        // setupView reads screen, so it must run after the binding is inflated above.
        setupView();

        return screen.getRoot();
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }


    private void setupView() {
        // Built again for a new binding, so the checklist marks the views shown.
        if (!passwordQualifierMap.containsValue(screen.passwordMinElementsTextView)) {
            createPasswordQualifierMap();
        }

        setupPasswordDescription();

        screen.passEditText.setHint(R.string.lbl_password_hint);
        screen.confirmPasswordEditText.setHint(R.string.lbl_confirm_password_hint);

        // Every change re-evaluates the rule checklist live, not only when the update button is
        // clicked.
        screen.passEditText.addTextChangedListener(new TextChangesWatcher(text -> {
            clearInputError(screen.passEditTextLayout);
            presenter.onPasswordInputChange(text);
        }));
        // The confirm field only clears its error here. Whether the two entries match is checked
        // only when update is clicked.
        screen.confirmPasswordEditText.addTextChangedListener(new TextChangesWatcher(text -> {
            clearInputError(screen.confirmPasswordEditTextLayout);
        }));

        screen.updateButton.setOnClickListener(view -> onUpdatePasswordClick());
    }

    private void clearInputError(TextInputLayout layout) {
        // Both the error text and the error space are removed, so the layout returns to its height
        // without an error.
        if (layout.isErrorEnabled()) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        }
    }

    private void setupPasswordDescription() {
        // The pronto flavor hides five of the rule rows and shows a different minimum-length text.
        int visibility = AppUtils.isProntoFlavor() ? View.GONE : View.VISIBLE;
        screen.passwordUppercaseLetterTextView.setVisibility(visibility);
        screen.passwordLowercaseLetterTextView.setVisibility(visibility);
        screen.passwordSpecialCharacterTextView.setVisibility(visibility);
        screen.passwordDigitTextView.setVisibility(visibility);
        screen.passwordWhitespaceTextView.setVisibility(visibility);

        screen.passwordMinElementsTextView.setText(getString(AppUtils.isProntoFlavor()
                ? R.string.minimum_characters_pronto : R.string.minimum_alphanumeric_characters));
    }

    /**
     * Puts overwrite existing keys, so calling this again for a new binding swaps in the new
     * TextViews. In pronto only MIN_LENGTH is added, which matches the rules the presenter reports
     * in that flavor.
     */
    private void createPasswordQualifierMap() {
        passwordQualifierMap.put(PasswordQualifier.MIN_LENGTH, screen.passwordMinElementsTextView);
        if (!AppUtils.isProntoFlavor()) {
            passwordQualifierMap.put(PasswordQualifier.UPPERCASE_LETTER, screen.passwordUppercaseLetterTextView);
            passwordQualifierMap.put(PasswordQualifier.LOWERCASE_LETTER, screen.passwordLowercaseLetterTextView);
            passwordQualifierMap.put(PasswordQualifier.SPECIAL_CHAR, screen.passwordSpecialCharacterTextView);
            passwordQualifierMap.put(PasswordQualifier.DIGIT, screen.passwordDigitTextView);
            passwordQualifierMap.put(PasswordQualifier.NO_WHITESPACE, screen.passwordWhitespaceTextView);
        }
    }

    private void onUpdatePasswordClick() {
        String password = screen.passEditText.getText().toString();
        String confirmPassword = screen.confirmPasswordEditText.getText().toString();
        presenter.onUpdatePasswordClick(password, confirmPassword);
    }

    @Override
    public void onDestroyView() {
        screen.unbind();
        super.onDestroyView();
    }

    @Override
    public void showPasswordInputError(int msgResId) {
        // getText keeps any styling in the message resource, while the confirm error below uses
        // getString, which gives plain text.
        screen.passEditTextLayout.setError(getText(msgResId));
    }

    @Override
    public void showConfirmPasswordInputError(int msgResId) {
        screen.confirmPasswordEditTextLayout.setError(getString(msgResId));
    }

    @Override
    public void updateSuccessful() {
        Toast.makeText(getActivity(), getString(R.string.update_success_message), Toast.LENGTH_LONG).show();
        // After a successful update the page closes through the same back action as the top-bar
        // button.
        activity.onBackPressed();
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
    public void setPasswordQualifierPassed(PasswordQualifier qualifier, boolean isPassed) {
        // The map must contain every rule the presenter reports. A missing entry fails loudly
        // instead of being skipped.
        TextView textView = passwordQualifierMap.get(qualifier);
        if (textView == null) {
            throw new IllegalArgumentException("TextView for qualifier " + qualifier + " is null");
        }
        PasswordValidationHelper.setPasswordQualificationPassed(textView, isPassed);
    }

}
