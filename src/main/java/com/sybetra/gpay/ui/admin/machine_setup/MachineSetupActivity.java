/*
 * Hosts a machine setup flow in one fragment container: account, then location, then machine
 * admin, then a completion screen. Each step's fragment calls back through its NavigationListener,
 * and the matching method here swaps in the next step with the id or message that step chose. Each
 * swap goes on the back stack under the fragment's simple class name. Back navigation pops that
 * stack, except on the first step, where it closes the activity. The toolbar's close button closes
 * the activity from any step.
 */
package com.sybetra.gpay.ui.admin.machine_setup;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseActivity;
import com.sybetra.gpay.databinding.ActivityMachineSetupBinding;
import com.sybetra.gpay.ui.admin.MachineSetup;
import com.sybetra.gpay.ui.admin.machine_setup.setup_account.MachineSetupAccountFragment;
import com.sybetra.gpay.ui.admin.machine_setup.setup_complete.MachineSetupCompleteFragment;
import com.sybetra.gpay.ui.admin.machine_setup.setup_location.MachineSetupLocationFragment;
import com.sybetra.gpay.ui.admin.machine_setup.setup_machines.MachineSetupAdminFragment;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;

public class MachineSetupActivity extends BaseActivity<MachineSetupContract.View, MachineSetupContract.Presenter>
        implements
        MachineSetupContract.View,
        MachineSetupAccountFragment.NavigationListener,
        MachineSetupLocationFragment.NavigationListener,
        MachineSetupAdminFragment.NavigationListener,
        MachineSetupCompleteFragment.NavigationListener,
        MachineSetup {

    ActivityMachineSetupBinding screen;

    private FragmentManager fragmentManager;

    private static String FIRST_FRAGMENT_TAG = "FIRST_FRAGMENT_TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        screen = DataBindingUtil.setContentView(this, R.layout.activity_machine_setup);

        fragmentManager = getSupportFragmentManager();

        // The first step gets a fixed tag so onBackPressed can find it. Later steps are tagged by
        // simple class name. A screen made again (e.g. rotated) keeps the steps it restores.
        if (savedInstanceState == null) {
            replaceRootWithBackStack(MachineSetupAccountFragment.newInstance(), FIRST_FRAGMENT_TAG);
        }

        screen.toolbar.setOnCloseListener(v -> closeMachineSetup());
    }

    @Override
    public void onBackPressed() {
        // The first step is found by its fixed tag; when it is showing, back closes the screen
        // instead of popping the first step's own back stack entry.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FIRST_FRAGMENT_TAG);
        if (fragment != null && fragment.isVisible()) {
            closeMachineSetup();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void inject() {
        activityComponent.inject(this);
    }

    @Override
    public void onAccountNextClick(String accountID) {
        replaceRootWithBackStack(MachineSetupLocationFragment.newInstance(accountID));
    }

    @Override
    public void onAccountBackClick() {
        closeMachineSetup();
    }

    @Override
    public void onLocationNextClick(String locationId) {
        replaceRootWithBackStack(MachineSetupAdminFragment.newInstance(locationId));
    }

    @Override
    public void onLocationBackClick() {
        // Back from the location step goes through onBackPressed, which pops to the account step.
        onBackPressed();
    }

    @Override
    public void onMachineSetupNextClick(String errorMessage) {
        replaceRootWithBackStack(MachineSetupCompleteFragment.newInstance(errorMessage));
    }

    @Override
    public void onMachineSetupBackClick() {
        onBackPressed();
    }

    @Override
    public void onMachineSetupNextClick() {

    }

    @Override
    public void onAnotherDeviceClick() {
        // Flag 0 keeps the named entry, so this pops only what was added after the admin step
        // (here the completion screen) and shows the admin step again.
        fragmentManager.popBackStack(MachineSetupAdminFragment.class.getSimpleName(), 0);
    }

    @Override
    public void onTestMachineClick() {
        // Starts the regular-user main screen with an extra naming the screen to show; finish is
        // not called, so this activity stays underneath.
        Intent intent = new Intent(this, MainRegularActivity.class);
        intent.putExtra("BOTTOM_MENU_ITEM_KEY", "SHOW_SCREEN_MACHINE_FRAGMENT_TAG");
        startActivity(intent);
    }

    private void replaceRootWithBackStack(Fragment fragment, String tag) {
        // The four animations are enter and exit for this change, then enter and exit for when it
        // is popped, so steps slide in from the right going forward and from the left going back.
        // commitAllowingStateLoss lets the change run even after state has been saved, but then
        // the change may not be restored.
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                )
                .replace(R.id.fragment_container, fragment, tag != null ? tag : fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    private void replaceRootWithBackStack(Fragment fragment) {
        replaceRootWithBackStack(fragment, null);
    }

    private void closeMachineSetup() {
        screen.main.setAlpha(0.5f);
        finish();
    }
}
