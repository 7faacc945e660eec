/*
 * Shows and edits the user's auto-reload setting: a switch, amount and threshold fields, and an
 * update button. onCreateView reshapes the host activity's toolbar, inflates the layout, has the
 * presenter fill in the current values, and only then attaches the listeners. The presenter drives
 * the screen back through the view methods here: switch state, field text and hints, knob position
 * and the progress dialog. A successful save shows a toast, asks for fresh user info and goes back
 * to the previous screen.
 */
package com.sybetra.gpay.ui.autoreload;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.databinding.ActivityMainUserBinding;
import com.sybetra.gpay.databinding.FragmentAutoReloadBinding;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;

import java.util.Objects;

public class AutoReloadFragment extends BaseFragment<AutoReloadContract.AutoReloadView, AutoReloadContract.AutoReloadPresenter>
        implements AutoReloadContract.AutoReloadView {

    /**
     * Inflated in onCreateView, so the view methods below can only run after that.
     */
    private FragmentAutoReloadBinding screen;
    private MainRegularActivity activity;
    /**
     * The host activity's binding; this fragment changes its toolbar and bottom bar while it is
     * shown.
     */
    private ActivityMainUserBinding activityScreen;
    /**
     * Created in onCreateView and shown only while a save request runs.
     */
    private ProgressDialog progressDialog;

    public AutoReloadFragment() {
    }

    public static AutoReloadFragment newInstance() {
        Bundle args = new Bundle();
        AutoReloadFragment fragment = new AutoReloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast needs the host to be a MainRegularActivity, and requireNonNull throws if the
        // fragment is not attached.
        activity = (MainRegularActivity) Objects.requireNonNull(getActivity());
        activityScreen = activity.screen;

        activityScreen.logoImageView.setVisibility(View.INVISIBLE);

        activityScreen.backButton.setVisibility(View.VISIBLE);
        activityScreen.backButton.setText(R.string.settings_page_title);

        activityScreen.accountImageView.setVisibility(View.GONE);

        activityScreen.pageTitleTextView.setVisibility(View.VISIBLE);
        activityScreen.pageTitleTextView.setText(R.string.auto_reload_page_title);
        activityScreen.pageTitleTextView.setGravity(Gravity.CENTER);

        Menu bottomMenu = activityScreen.bottomBar.getMenu();
        // Makes the items in menu group 0 non-checkable, so no bottom tab shows as selected on
        // this settings page.
        bottomMenu.setGroupCheckable(0, false, true);

        // Back goes through the activity's own back handling, which returns to the previous
        // screen.
        activityScreen.backButton.setOnClickListener((v) -> activity.onBackPressed());

        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_auto_reload, container, false);

        // The presenter fills the screen before setupView attaches the listeners. Its setChecked
        // therefore doesn't reach onAutoReloadEnabledClick through the listener, and the presenter
        // calls that method itself.
        presenter.setupView();
        setupView();


        // Touches outside the dialog don't close it, so it stays up until
        // showProgressDialog(false).
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.updating_dialog_message));

        return screen.getRoot();
    }

    private void setupView() {
        // Each toggle goes to the presenter, which refills or clears both fields and moves the
        // knob.
        screen.reloadAmountSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.onAutoReloadEnabledClick(isChecked);
        });

        // Sends the raw field text. Stripping symbols and falling back to stored amounts happen in
        // the presenter's toAmount.
        screen.updateButton.setOnClickListener(v -> {
            presenter.onSaveButtonClick(screen.reloadAmountSwitchButton.isChecked(),
                    screen.reloadAmountEditText.getText().toString(),
                    screen.reloadThresholdEditText.getText().toString());
        });


    }

    /**
     * Draws the white circle as the switch knob: in the right slot (left, top, right, bottom
     * order) when checked and in the left slot when not; 0 means no drawable in that slot.
     */
    private void setButtonCheckedBackground(boolean checked) {
        if (checked) {
            screen.reloadAmountSwitchButton.setCompoundDrawablesWithIntrinsicBounds(0,
                    0,
                    R.drawable.white_circle,
                    0);
        } else {
            screen.reloadAmountSwitchButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_circle,
                    0,
                    0,
                    0);
        }
    }

    @Override
    public void setAutoReloadSwitchChecked(boolean checked) {
        // Once the listener is attached, a real state change here also fires
        // onAutoReloadEnabledClick.
        screen.reloadAmountSwitchButton.setChecked(checked);
    }

    @Override
    public void setReloadValues(String reloadAmount, String reloadThreshold) {
        // The presenter passes nulls when reload is off; setText(null) leaves the fields empty, so
        // the hints show.
        screen.reloadAmountEditText.setText(reloadAmount);
        screen.reloadThresholdEditText.setText(reloadThreshold);
    }

    @Override
    public void setSwitchKnobChecked(boolean checked) {
        setButtonCheckedBackground(checked);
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
    public void setInputFieldsHint(String hintValue) {
        screen.reloadAmountEditText.setHint(hintValue);
        // Both fields get the same hint, the currency symbol followed by the hint text.
        screen.reloadThresholdEditText.setHint(hintValue);
    }

    @Override
    public void updateSuccessful() {
        // The toast and the refresh request come first, then the back press leaves this screen.
        Toast.makeText(activity, getString(R.string.update_success_message), Toast.LENGTH_LONG).show();
        presenter.refreshUserInfo();
        activity.onBackPressed();
    }
}
