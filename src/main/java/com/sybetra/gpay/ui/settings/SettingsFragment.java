/*
 * Shows the settings screen inside MainRegularActivity. It first restyles the activity's shared
 * header: the logo and account icon are hidden, a back button appears, and a centred title is
 * shown. Every option's click goes through one onClick switch, which asks the injected Router for
 * another screen, opens a dialog, or passes the event to the presenter. The presenter answers
 * through the contract's view methods, which set the notify switch and decide which options are
 * visible. setupView is called inside onCreateView after the binding exists, because those
 * callbacks write to it.
 */
package com.sybetra.gpay.ui.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.databinding.ActivityMainUserBinding;
import com.sybetra.gpay.databinding.FragmentSettingsBinding;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.ui.entry.EntryActivity;
import com.sybetra.gpay.ui.language.SelectLanguageDialog;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;
import com.sybetra.gpay.ui.settings.request_refund.RequestRefundDialog;
import com.sybetra.gpay.ui.utils.SwitchToggleHelper;

import java.util.Objects;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment<SettingsContract.SettingsView, SettingsContract.SettingsPresenter> implements SettingsContract.SettingsView, View.OnClickListener {
    @Inject Router router;
    /**
     * Set in onCreateView by a cast, so the host must be a MainRegularActivity or a
     * ClassCastException is thrown.
     */
    private MainRegularActivity activity;
    private FragmentSettingsBinding screen;

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireNonNull throws a NullPointerException if the fragment is not attached to an
        // activity.
        activity = (MainRegularActivity) Objects.requireNonNull(getActivity());
        ActivityMainUserBinding activityScreen = activity.screen;
        activityScreen.logoImageView.setVisibility(View.INVISIBLE);
        activityScreen.backButton.setVisibility(View.VISIBLE);
        activityScreen.backButton.setText(R.string.back_button_title);
        activityScreen.accountImageView.setVisibility(View.GONE);
        activityScreen.pageTitleTextView.setVisibility(View.VISIBLE);
        activityScreen.pageTitleTextView.setText(R.string.settings_page_title);
        activityScreen.pageTitleTextView.setGravity(Gravity.CENTER);
        // Makes menu group 0 non-checkable, so no bottom bar item appears selected while settings
        // is shown.
        activityScreen.bottomBar.getMenu().setGroupCheckable(0, false, true);

        // Must be assigned before presenter.setupView, whose view callbacks all write into screen.
        this.screen = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);

        presenter.setupView();

        // The back button lives in the activity's layout, so its listener is replaced each time
        // this view is created.
        activityScreen.backButton.setOnClickListener(this);
        this.screen.updateProfileTextView.setOnClickListener(this);
        this.screen.changePasswordTextView.setOnClickListener(this);
        this.screen.autoReloadTextView.setOnClickListener(this);
        this.screen.domesticsTextView.setOnClickListener(this);
        this.screen.addValueTextView.setOnClickListener(this);
        this.screen.requestRefundTextView.setOnClickListener(this);
        this.screen.languageTextView.setOnClickListener(this);
        this.screen.privacyPolicyTextView.setOnClickListener(this);
        this.screen.helpTextView.setOnClickListener(this);
        this.screen.signOutButton.setOnClickListener(this);
        // The switch uses a checked-change listener instead of onClick. notifyChangeListener is a
        // field initializer, so it already exists when this line runs.
        this.screen.notifyMeSwitchButton.setOnCheckedChangeListener(notifyChangeListener);
        this.screen.logsTextView.setOnClickListener(this);

        return this.screen.getRoot();
    }


    @Override
    public void setNotifyChecked(boolean checked) {
        // Detaches the listener so the setChecked below does not fire notifyChangeListener.
        // Without this, onNotifyLaundryCompleteClick would call setNotifyChecked, which would fire
        // the listener, which would toggle again, and the loop would not end.
        screen.notifyMeSwitchButton.setOnCheckedChangeListener(null);
        screen.notifyMeSwitchButton.setChecked(checked);
        SwitchToggleHelper.setButtonCheckedBackGround(screen.notifyMeSwitchButton, checked);
        screen.notifyMeSwitchButton.setOnCheckedChangeListener(notifyChangeListener);

    }

    @Override
    public void setAutoReloadOptionVisibility(boolean visible) {
        // GONE removes the row from the layout instead of only hiding it, so the rows below move
        // up.
        screen.autoReloadTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDomesticsOptionVisibility(boolean visible) {
        screen.domesticsTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRequestRefundOptionVisibility(boolean visible) {
        screen.requestRefundTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLogsOptionVisibility(boolean visible) {
        screen.logsTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The ids match the views given this listener in onCreateView; any other id falls through
        // the switch and is ignored.
        switch (v.getId()) {
            case R.id.backButton:
                activity.onBackPressed();
                break;
            case R.id.autoReloadTextView:
                router.openAutoReloadFragment(activity);
                break;
            case R.id.domesticsTextView:
                router.openDomesticFragment(activity);
                break;
            case R.id.addValueTextView:
                router.openFundsFragment(activity);
                break;
            case R.id.updateProfileTextView:
                router.openProfileFragment(activity);
                break;
            case R.id.changePasswordTextView:
                router.openChangePasswordFragment(activity);
                break;
            case R.id.requestRefundTextView:
                showRequestRefundDialog();
                break;
            case R.id.languageTextView:
                showLanguageDialog();
                break;
            case R.id.privacyPolicyTextView:
                // The privacy policy URL is opened directly, while help goes through the presenter
                // because its URL depends on whether the user is an admin.
                openUrlInBrowser(getString(R.string.policy_url));
                break;
            case R.id.helpTextView:
                presenter.onHelpClick();
                break;
            case R.id.signOutButton:
                presenter.onSignOutClick();
                break;
            case R.id.logsTextView:
                router.openLogsActivity(activity);
                break;
        }
    }

    @Override
    public void openUrlInBrowser(String url) {
        router.openUrlInBrowser(context, url);
    }

    @Override
    public void openEntryActivity() {
        EntryActivity.start(context, true);
    }

    /**
     * Ignores isChecked; the presenter flips the stored value instead. For example, stored false
     * and a tap lead the presenter to save true and call setNotifyChecked(true), which redraws the
     * switch with the listener detached.
     */
    private CompoundButton.OnCheckedChangeListener notifyChangeListener = (buttonView, isChecked) -> {
        presenter.onNotifyLaundryCompleteClick();
    };

    /**
     * Removes any fragment tagged "dialog" in the same transaction that shows the refund dialog,
     * so two never stack. addToBackStack lets the back key pop the transaction and dismiss the
     * dialog.
     */
    private void showRequestRefundDialog() {
        RequestRefundDialog dialog = RequestRefundDialog.newInstance();
        FragmentManager fm = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DialogFragment prev = (DialogFragment) fm.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        dialog.show(ft, "dialog");
    }

    private void showLanguageDialog() {
        // Passes an empty callback and shows the dialog under the same "dialog" tag. No earlier
        // dialog is removed first here.
        SelectLanguageDialog languageDialog = SelectLanguageDialog.newInstance(view -> {}, false);
        languageDialog.show(getFragmentManager(), "dialog");
    }
}
