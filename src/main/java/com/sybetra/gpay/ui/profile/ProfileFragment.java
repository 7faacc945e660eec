/*
 * Shows and edits the signed-in user's profile inside MainRegularActivity. onCreateView reshapes
 * the host activity's top bar, inflates the form and wires its controls to the presenter, and
 * onViewCreated asks the presenter to fill the form. The presenter calls back through the
 * ProfileView methods here to set field text, the phone mask, the switch state, field errors and a
 * progress dialog. Saving reads the three fields into a ProfileUpdateModel. The presenter answers
 * with updateSuccessful, which either returns to the previous screen or, when the account was
 * deleted, closes the session and restarts at the login screen.
 */
package com.sybetra.gpay.ui.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.data.profile.ProfileUpdateModel;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.databinding.ActivityMainUserBinding;
import com.sybetra.gpay.databinding.FragmentProfileBinding;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.ui.entry.login.LoginActivity;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;
import com.sybetra.gpay.ui.utils.SwitchToggleHelper;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import java.util.Objects;

import javax.inject.Inject;

import ru.tinkoff.decoro.MaskDescriptor;
import ru.tinkoff.decoro.parser.PhoneNumberUnderscoreSlotsParser;
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher;
import ru.tinkoff.decoro.watchers.FormatWatcher;

public class ProfileFragment
        extends BaseFragment<ProfileContract.ProfileView, ProfileContract.ProfilePresenter>
        implements ProfileContract.ProfileView {

    public static final String SHOW_SCREEN_TAG = "START_SCREEN_TAG_PROFILE_FRAGMENT";

    /**
     * The injected fields are set by ProfileFragment_MembersInjector during inject() and stay null
     * until then.
     */
    @Inject
    Router router;
    @Inject
    LocalData localData;
    @Inject
    TokenManager mSessionManager;

    /**
     * Binding for fragment_profile, assigned in onCreateView and unbound in onDestroyView; the
     * view callbacks below write to it, so they expect to run between those two.
     */
    private FragmentProfileBinding screen;
    private ProgressDialog progressDialog;
    /**
     * Host activity, cast in onCreateView; requireNonNull throws if the fragment is not attached,
     * and the cast throws ClassCastException under any other activity type.
     */
    private MainRegularActivity activity;

    /**
     * Returns a fragment with an empty arguments Bundle; nothing is read from it in this class.
     */
    public static ProfileFragment newInstance() {
        Bundle args = new Bundle();
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept in a field so setSearchForAllDevicesChecked can detach and reattach the same listener;
     * each toggle asks the presenter to flip the stored setting and ignores the reported state b.
     */
    private CompoundButton.OnCheckedChangeListener searchForAllChangeListener = (compoundButton, b) -> {
        presenter.onSearchForAllClick();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainRegularActivity) Objects.requireNonNull(getActivity());

        // Puts the shared top bar into sub-page mode: logo hidden but still taking space, back
        // button labelled with the settings title, account icon removed, centred profile title.
        // setGroupCheckable(0, false, true) makes bottom-bar menu group 0 non-checkable, so no tab
        // shows as selected.
        ActivityMainUserBinding mainUserScreen = activity.screen;
        mainUserScreen.logoImageView.setVisibility(View.INVISIBLE);
        mainUserScreen.backButton.setVisibility(View.VISIBLE);
        mainUserScreen.backButton.setText(R.string.settings_page_title);
        mainUserScreen.accountImageView.setVisibility(View.GONE);
        mainUserScreen.pageTitleTextView.setVisibility(View.VISIBLE);
        mainUserScreen.pageTitleTextView.setText(R.string.profile_page_title);
        mainUserScreen.pageTitleTextView.setGravity(Gravity.CENTER);
        mainUserScreen.bottomBar.getMenu().setGroupCheckable(0, false, true);
        mainUserScreen.backButton.setOnClickListener(view -> activity.onBackPressed());

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        screen.manageDataTextView.setOnClickListener(view -> presenter.onManageDataTokenClick());
        screen.updateButton.setOnClickListener(view -> onUpdateProfileClick());
        screen.searchAllDevicesSwitchButton.setOnCheckedChangeListener(searchForAllChangeListener);
        // The description string is formatted with the app name as its single argument.
        screen.tvDescriptionInProfile.setText(context.getString(R.string.description_in_profile,
                context.getString(R.string.app_name)));

        // One dialog is reused by every showProgressDialog call; touches outside do not cancel it,
        // so it stays until the presenter hides it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);

        return screen.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after screen is bound, since the presenter immediately calls the setters below,
        // which write to it.
        presenter.setupView();
    }

    @Override
    public void setUserName(String userName) {
        screen.userNameEditText.setText(userName);
    }

    @Override
    public void setUserEmail(String email) {
        screen.emailEditText.setText(email);
    }

    @Override
    public void setUserPhoneNumber(String phoneNumber) {
        screen.inputPhoneNumber.setText(phoneNumber);
    }

    @Override
    public void setPhoneNumberMask(String mask) {
        // Installs decoro formatting on the phone field, where underscores in the mask are input
        // slots. The hint shows the same mask with each underscore as '#', for example '(___) ___'
        // becomes '(###) ###'.
        MaskDescriptor maskDescriptor = MaskDescriptor.ofRawMask(mask);
        FormatWatcher watcher = new DescriptorFormatWatcher(new PhoneNumberUnderscoreSlotsParser(), maskDescriptor);
        watcher.installOn(screen.inputPhoneNumber);
        screen.inputPhoneNumber.setHint(mask.replaceAll("_", "#"));
    }

    /**
     * Sends the raw field text, formatting included, to the presenter; false marks a plain update,
     * so success leads back instead of to the login screen.
     */
    private void onUpdateProfileClick() {
        String userNameString = screen.userNameEditText.getText().toString();
        String email = screen.emailEditText.getText().toString();
        String phoneNumberString = screen.inputPhoneNumber.getText().toString();
        ProfileUpdateModel updateModel = new ProfileUpdateModel(userNameString, email, phoneNumberString);
        presenter.updateProfileClick(updateModel, false);
    }

    @Override
    public void removeLoginMode() {
        // Clears stored login data and turns remember-me off; the presenter calls this just before
        // updateSuccessful when the account was deleted.
        localData.removeLoginData();
        localData.saveRememberMeSelection(false);
    }

    @Override
    public void setSearchForAllDevicesChecked(boolean isChecked) {
        // The listener is removed while the state is set, otherwise setChecked would fire
        // onSearchForAllClick, which flips the stored flag and calls back here again. The switch
        // background is then updated to match the new state.
        screen.searchAllDevicesSwitchButton.setOnCheckedChangeListener(null);
        screen.searchAllDevicesSwitchButton.setChecked(isChecked);
        SwitchToggleHelper.setButtonCheckedBackGround(screen.searchAllDevicesSwitchButton, isChecked);
        screen.searchAllDevicesSwitchButton.setOnCheckedChangeListener(searchForAllChangeListener);
    }

    @Override
    public void onDestroyView() {
        screen.unbind();
        super.onDestroyView();
    }

    @Override
    public void inject() {
        // Asks the fragment component to fill the @Inject fields and the presenter.
        fragmentComponent.inject(this);
    }

    @Override
    public void updateSuccessful(boolean isAccountDeleted) {
        // Plain update: toast, ask the repository to refresh user info, then leave the screen.
        // Deleted account: close the session, start LoginActivity with NEW_TASK and CLEAR_TOP, and
        // finish the host activity.
        if (!isAccountDeleted) {
            Toast.makeText(activity, getString(R.string.update_success_message), Toast.LENGTH_LONG).show();
            presenter.refreshUserInfo();
            activity.onBackPressed();
        } else {
            Toast.makeText(activity, getString(R.string.account_deleted_message), Toast.LENGTH_LONG).show();
            mSessionManager.closeSession();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void showInputUserNameError(int errorMessageResId) {
        // Shows the resource message as the field's error; the presenter picks the field from the
        // ValidationException input type.
        screen.userNameEditText.setError(getString(errorMessageResId));
    }

    @Override
    public void showInputEmailError(int errorMessageResId) {
        screen.emailEditText.setError(getString(errorMessageResId));
    }

    @Override
    public void showInputPhoneNumberError(int errorMessageResId) {
        screen.inputPhoneNumber.setError(getString(errorMessageResId));
    }

    @Override
    public void showProgressDialog(boolean isVisible) {
        // Defaults to the updating message; onManageDataTokenClick uses the two-argument form with
        // its own text.
        showProgressDialog(isVisible, R.string.updating_dialog_message);
    }

    @Override
    public void showProgressDialog(boolean isVisible, int messageResId) {
        if (isVisible) {
            // The message is set on every show, so each caller's text replaces the previous one.
            progressDialog.setMessage(getString(messageResId));
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void openUrlInBrowser(String url) {
        // Opens the URL from the manage-data request through the router, using the fragment's
        // context.
        router.openUrlInBrowser(context, url);
    }
}
