/*
 * Host activity for the admin detail actions. It reads KEY_ACTION, and KEY_REPORT for reports,
 * from the launching intent, which is built by newIntent or newReportIntent. From these it sets
 * the toolbar title and places the first fragment in fragment_container, and it finishes on any
 * other action. Later screens come either from navigateTo, which adds a back-stack entry, or from
 * the listener callbacks, which replace the current fragment without one. Back and the toolbar
 * close button first pop the fragment back stack and close the activity only when it is empty.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseActivity;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.databinding.ActivityHomeDetailActionsBinding;
import com.sybetra.gpay.navigation.NavigableView;
import com.sybetra.gpay.ui.admin.MachineSetup;
import com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection.FirmwareCollectionFragment;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.Report;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsFragmentStarter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_complete.MachineSetupCompleteFragment;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;

@SuppressWarnings({"ConstantConditions"})
public class HomeDetailActionsActivity
        extends BaseActivity<HomeDetailActionsContract.View, HomeDetailActionsContract.Presenter>
        implements HomeDetailActionsContract.View, MachineSetupCompleteFragment.NavigationListener,
        MachineSetup, NavigableView {

    // Extra name for the action string. Only the three public constants below are handled, and any
    // other value finishes the activity.
    private static final String KEY_ACTION = "KEY_ACTION";
    public static final String KEY_ACTION_FIRMWARE = "KEY_FIRMWARE";
    public static final String KEY_ACTION_COLLECT = "KEY_COLLECT";
    public static final String KEY_ACTION_REPORTS = "KEY_REPORTS";
    // Holds the Report parcelable and is set only by newReportIntent.
    private static final String KEY_REPORT = "KEY_REPORT";

    ActivityHomeDetailActionsBinding screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = DataBindingUtil.setContentView(this, R.layout.activity_home_detail_actions);
        screen.toolbar.setOnCloseListener(view -> onBackPressed());

        // A missing KEY_ACTION extra makes the string switch throw NullPointerException. A screen
        // made again (a rotation) keeps the fragments that the system restores.
        String action = getIntent().getStringExtra(KEY_ACTION);
        //noinspection ConstantConditions
        switch (action) {
            case KEY_ACTION_REPORTS:
                // A reports intent built with newIntent has no report, so the enum switch below
                // would throw NullPointerException.
                Report report = getIntent().getParcelableExtra(KEY_REPORT);
                //noinspection ConstantConditions
                switch (report.getType()) {
                    // MONTHLY, WEEKLY and CUSTOM pass the report's hyphenated name to the reports
                    // fragment, while PREVIOUS ignores the name and passes the fixed
                    // "previous_reports".
                    case MONTHLY:
                        screen.toolbar.setTitle(getString(R.string.monthly_reports_title));
                        if (savedInstanceState == null) replaceRootWithBackStack(ReportsFragmentStarter
                                .newInstance(report.getName()));
                        break;
                    case WEEKLY:
                        screen.toolbar.setTitle(getString(R.string.weekly_reports_title));
                        if (savedInstanceState == null) replaceRootWithBackStack(ReportsFragmentStarter
                                .newInstance(report.getName()));
                        break;
                    case CUSTOM:
                        screen.toolbar.setTitle(getString(R.string.some_period_reports_title));
                        if (savedInstanceState == null) replaceRootWithBackStack(ReportsFragmentStarter
                                .newInstance(report.getName()));
                        break;
                    case PREVIOUS:
                        screen.toolbar.setTitle(getString(R.string.previous_reports_title));
                        if (savedInstanceState == null) replaceRootWithBackStack(ReportsFragmentStarter
                                .newInstance("previous_reports"));
                        break;
                }
                break;
            case KEY_ACTION_COLLECT:
                screen.toolbar.setTitle(getString(R.string.collect_machines));
                // Collect and firmware both use FirmwareCollectionFragment with the same
                // arguments, and differ only in which factory method builds it.
                if (savedInstanceState == null) replaceRootWithBackStack(FirmwareCollectionFragment.newCollectInstance(false, null));
                break;
            case KEY_ACTION_FIRMWARE:
                screen.toolbar.setTitle(getString(R.string.update_firmware));
                if (savedInstanceState == null) replaceRootWithBackStack(
                        FirmwareCollectionFragment.newFirmwareControlInstance(false, null));
                break;
            default:
                // An action string that matches no key ends the screen at once instead of showing
                // an empty container.
                finish();
                break;
        }
    }

    @Override
    public void onAnotherDeviceClick() {
        replaceRootWithBackStack(FirmwareCollectionFragment
                .newFirmwareControlInstance(false, null));
    }

    @Override
    public void inject() {
        activityComponent.inject(this);
    }

    // Use newReportIntent for reports, because this builder never adds KEY_REPORT.
    public static Intent newIntent(Context context, String action) {
        Intent intent = new Intent(context, HomeDetailActionsActivity.class);
        intent.putExtra(KEY_ACTION, action);
        return intent;
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    public static Intent newReportIntent(Context context, Report report) {
        Intent intent = new Intent(context, HomeDetailActionsActivity.class);
        intent.putExtra(KEY_ACTION, KEY_ACTION_REPORTS);
        // Report goes in as a Parcelable and is read back in onCreate with getParcelableExtra.
        intent.putExtra(KEY_REPORT, report);
        return intent;
    }

    @Override
    public <F extends BaseFragment> void navigateTo(F fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onMachineSetupNextClick(String errorMessage) {
        // Replaces the current screen with the setup-complete screen, passing errorMessage on, and
        // adds no back-stack entry.
        replaceRootWithBackStack(MachineSetupCompleteFragment.newInstance(errorMessage));
    }

    @Override
    public void onTestMachineClick() {
        // Starts MainRegularActivity on top with a tab key extra. There are no flags and no
        // finish(), so this activity stays underneath in the task.
        Intent intent = new Intent(this, MainRegularActivity.class);
        intent.putExtra("BOTTOM_MENU_ITEM_KEY", "SHOW_SCREEN_MACHINE_FRAGMENT_TAG");
        startActivity(intent);
    }

    // Same animations and tagging as navigateTo, but with no addToBackStack, so the fragment it
    // replaces can't be brought back with Back.
    private void replaceRootWithBackStack(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }
}
