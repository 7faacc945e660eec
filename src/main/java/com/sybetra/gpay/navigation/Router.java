/*
 * Each fragment method builds its screen with a static newInstance and hands it to the given host,
 * which decides how it is shown. The activity and browser methods start from the given Context.
 * The class is a @Singleton with an empty @Inject constructor and no fields, so one instance
 * serves all callers without holding any screen.
 */
package com.sybetra.gpay.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.home_detail_actions.machine_control.MachineControlFragment;
import com.sybetra.gpay.ui.admin.logs.LogsActivity;
import com.sybetra.gpay.ui.autoreload.AutoReloadFragment;
import com.sybetra.gpay.ui.domestics.DomesticFragment;
import com.sybetra.gpay.ui.funds.FundsFragment;
import com.sybetra.gpay.ui.funds.PaymentBrowserActivity;
import com.sybetra.gpay.ui.password.ChangePasswordFragment;
import com.sybetra.gpay.ui.profile.ProfileFragment;
import com.sybetra.gpay.ui.referal.ReferAFriendFragment;
import com.sybetra.gpay.ui.regularUser.machines.MachinesFragment;
import com.sybetra.gpay.ui.settings.SettingsFragment;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Opens screens: fragments in the host's content container (through its navigateTo), activities
 * by intent, pages in the browser.
 */
@Singleton
public class Router {

    @Inject
    public Router() {
    }

    public void openMachineControlFragment(NavigableView host, ActionItem actionItem) {
        // The chosen machine is passed to the control screen when it is created.
        host.navigateTo(MachineControlFragment.newInstance(actionItem));
    }

    public void openFundsFragment(NavigableView host) {
        host.navigateTo(FundsFragment.newInstance());
    }

    public void openSettingsFragment(NavigableView host) {
        host.navigateTo(SettingsFragment.newInstance());
    }

    public void openRefererAFriendFragment(NavigableView host) {
        host.navigateTo(ReferAFriendFragment.newInstance());
    }

    public void openAutoReloadFragment(NavigableView host) {
        host.navigateTo(AutoReloadFragment.newInstance());
    }

    public void openDomesticFragment(NavigableView host) {
        host.navigateTo(DomesticFragment.newInstance());
    }

    public void openProfileFragment(NavigableView host) {
        host.navigateTo(ProfileFragment.newInstance());
    }

    public void openChangePasswordFragment(NavigableView host) {
        host.navigateTo(ChangePasswordFragment.newInstance());
    }

    /**
     * The machines list with its back button shown, as when it is opened from another screen.
     */
    public void openMachinesFragment(NavigableView host) {
        host.navigateTo(MachinesFragment.newInstance(true));
    }

    public void openLogsActivity(Context context) {
        // No new-task flag is set on the intent, so callers pass an activity Context.
        context.startActivity(new Intent(context, LogsActivity.class));
    }

    public void openPaymentBrowser(Context context, String url) {
        // The url travels as the KEY_URL extra for the browser activity to read.
        context.startActivity(new Intent(context, PaymentBrowserActivity.class)
                .putExtra(PaymentBrowserActivity.KEY_URL, url));
    }

    public void openUrlInBrowser(Context context, String url) {
        // ACTION_VIEW lets the system choose an app for the URI; with none available startActivity
        // throws ActivityNotFoundException, and a null url makes Uri.parse throw
        // NullPointerException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
