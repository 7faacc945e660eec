/*
 * Runs the signed-in app through AppRun, which drives screens by view id and exposes a server
 * whose stored users, sent mail and tickets the tests read back. Each test starts a new AppRun and
 * stops it afterwards. The helpers open settings, open a screen from it and return with Back,
 * checking the content fragment at each step. The tests cover language, notifications, profile,
 * password, sign-out, referral, refund, admin logs, the alarm set when a machine starts, and
 * Bluetooth. They wait with run.waitFor wherever the server answers asynchronously.
 */
package com.sybetra.gpay.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybetra.gpay.AppRun;
import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.admin.logs.LogsActivity;
import com.sybetra.gpay.ui.autoreload.AutoReloadFragment;
import com.sybetra.gpay.ui.domestics.DomesticFragment;
import com.sybetra.gpay.ui.entry.login.LoginActivity;
import com.sybetra.gpay.ui.funds.FundsFragment;
import com.sybetra.gpay.ui.language.SelectLanguageDialog;
import com.sybetra.gpay.ui.password.ChangePasswordFragment;
import com.sybetra.gpay.ui.profile.ProfileFragment;
import com.sybetra.gpay.ui.referal.ReferAFriendFragment;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;
import com.sybetra.gpay.ui.settings.request_refund.RequestRefundDialog;
import com.sybetra.stubs.machines.StandInMachines;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;
import java.util.TimeZone;

/** Jobs 4 and 7 to 13: settings and the account screens, as a signed-in user runs them. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String REGULAR = "regular@example.com";

    private AppRun run;

    @Before
    public void start() throws Exception {
        run = new AppRun();
    }

    @After
    public void stop() {
        run.stop();
    }

    /**
     * Opens settings from the account icon and checks it is the content now shown, which the steps
     * after it rely on.
     */
    private void openSettings() {
        run.click(R.id.accountImageView);
        run.settle();
        assertEquals(SettingsFragment.class, run.content().getClass());
    }

    /** Opens the screen from the settings shown, and comes back with Back. */
    private void openFromSettings(int row, Class<?> screen) {
        run.click(row);
        run.settle();
        assertEquals(screen, run.content().getClass());
        // Back must return to settings, not home, so several screens can be checked one after
        // another.
        back();
        assertEquals(SettingsFragment.class, run.content().getClass());
    }

    private void back() {
        run.screen.onBackPressed();
        run.settle();
    }

    private Object dialogFragment() {
        // The dialogs opened from settings are looked up under the tag "dialog".
        return ((FragmentActivity) run.screen).getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private String language() {
        // The first locale of the screen's own resources, which the app's strings are resolved
        // with.
        return run.screen.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void theFirstStartAndTheSettingsLanguagePickersChangeTheLocaleAndTellTheServer() {
        run.launch();
        ((Spinner) run.find(R.id.languageSpinner)).setSelection(0);
        run.closeLanguageDialog();
        assertEquals("en", language());
        run.logIn(REGULAR, "Regular1!");
        // Waits up to 5 s for the server's stored user to hold the choice made before login.
        assertTrue(run.waitFor(() -> "en".equals(run.server.user(REGULAR).get("isoLanguage").getAsString()), 5000));

        openSettings();
        run.click(R.id.languageTextView);
        assertTrue(dialogFragment() instanceof SelectLanguageDialog);
        ((Spinner) run.find(R.id.languageSpinner)).setSelection(1);
        run.click(R.id.getStartedButton);
        assertTrue(run.waitFor(() -> "es".equals(run.server.user(REGULAR).get("isoLanguage").getAsString()), 5000));
        assertEquals("es", language());
        // The process default locale changes too, not only the activity's resources.
        assertEquals("es", Locale.getDefault().getLanguage());
        back();
        openSettings();
        // Reopened settings shows its label in Spanish, so the fragment's text follows the new
        // language.
        assertEquals("Idioma", ((TextView) run.find(R.id.languageTextView)).getText().toString());
    }

    @Test
    public void settingsKeepTheNotifySwitchAndOpenEachScreen() {
        run.logIn(REGULAR, "Regular1!");
        openSettings();
        CompoundButton notify = run.find(R.id.notifyMeSwitchButton);
        // The starting state is read rather than assumed, so the test holds whichever way the
        // account begins.
        boolean before = notify.isChecked();
        run.click(R.id.notifyMeSwitchButton);
        back();
        // Home's own header and tab come back with it.
        assertEquals(View.GONE, run.find(R.id.pageTitleTextView).getVisibility());
        assertTrue(((BottomNavigationView) run.find(R.id.bottomBar)).getMenu().findItem(R.id.homeItem).isChecked());
        openSettings();
        // The switch keeps its toggled state across leaving and reopening settings.
        assertEquals(!before, ((CompoundButton) run.find(R.id.notifyMeSwitchButton)).isChecked());

        openFromSettings(R.id.updateProfileTextView, ProfileFragment.class);
        openFromSettings(R.id.changePasswordTextView, ChangePasswordFragment.class);
        openFromSettings(R.id.autoReloadTextView, AutoReloadFragment.class);
        openFromSettings(R.id.domesticsTextView, DomesticFragment.class);
        openFromSettings(R.id.addValueTextView, FundsFragment.class);
        // A regular user has the logs row hidden; the admin test below opens it.
        assertEquals(View.GONE, run.find(R.id.logsTextView).getVisibility());
        run.click(R.id.privacyPolicyTextView);
        // Privacy policy and help both leave the app with a VIEW intent rather than opening one of
        // its screens.
        assertEquals(Intent.ACTION_VIEW, shadowOf(run.app).getNextStartedActivity().getAction());
        run.click(R.id.helpTextView);
        assertEquals(Intent.ACTION_VIEW, shadowOf(run.app).getNextStartedActivity().getAction());
    }

    @Test
    public void anAdminSeesAndOpensTheLogs() {
        run.logIn("admin@example.com", "Admin123!");
        openSettings();
        run.click(R.id.logsTextView);
        run.settle();
        assertEquals(LogsActivity.class, run.screen.getClass());
        // The app's own log of this run: the main screen it has just left logged its scan.
        TextView logs = run.find(R.id.logsText);
        // Waits up to 5 s for the line the main screen logged when it started scanning, before
        // settings was opened.
        assertTrue(run.waitFor(() -> logs.getText().toString().contains("E/scannnnnn: startScanning"), 5000));
        assertFalse(logs.getText().toString().contains("Cannot run program"));
    }

    @Test
    public void signOutClearsTheSessionAndTheLoginScreenKeepsTheRememberedEmail() {
        run.launch();
        run.closeLanguageDialog();
        run.type(R.id.emailEditText, REGULAR);
        run.type(R.id.passwordEditText, "Regular1!");
        // Remember me is ticked, which is what the email check after sign-out relies on.
        run.click(R.id.rememberMeCheckBox);
        run.click(R.id.loginButton);
        assertTrue(run.waitFor(() -> run.screen instanceof MainRegularActivity, 5000));
        run.settle();
        openSettings();
        run.click(R.id.signOutButton);
        assertTrue(run.waitFor(() -> run.screen instanceof LoginActivity, 5000));
        // Launching again lands on login, since the session is gone, with the remembered email
        // already filled in.
        assertEquals(LoginActivity.class, run.launch().getClass());
        assertEquals(REGULAR, ((TextView) run.find(R.id.emailEditText)).getText().toString());
    }

    @Test
    public void theProfileStoresTheEditedNameAndPhoneAndRefusesAnEmptyName() {
        run.logIn(REGULAR, "Regular1!");
        openSettings();
        run.click(R.id.updateProfileTextView);
        run.settle();
        run.type(R.id.userNameEditText, "");
        run.click(R.id.updateButton);
        // An empty name is refused on the field itself with the empty_error text.
        assertEquals(run.app.getString(R.string.empty_error), String.valueOf(((TextView) run.find(R.id.userNameEditText)).getError()));

        run.type(R.id.userNameEditText, "Rita Renamed");
        run.type(R.id.inputPhoneNumber, "5559990000");
        run.click(R.id.updateButton);
        assertTrue(run.waitFor(() -> "Rita Renamed".equals(run.server.user(REGULAR).get("name").getAsString()), 5000));
        // The name check above already waited for the server, so this reads the same update.
        assertEquals("5559990000", run.server.user(REGULAR).get("mobilePhone").getAsString());
        run.settle();
        assertEquals(SettingsFragment.class, run.content().getClass());
        run.click(R.id.updateProfileTextView);
        run.settle();
        assertEquals("Rita Renamed", ((TextView) run.find(R.id.userNameEditText)).getText().toString());
        // The field may show the number formatted, so only its digits are compared.
        assertEquals("5559990000", ((TextView) run.find(R.id.inputPhoneNumber)).getText().toString().replaceAll("\\D", ""));

        run.click(R.id.manageDataTextView);
        // Manage data leaves the app; the test waits for run.outside to carry data with a
        // "/manage-data/" path.
        assertTrue(run.waitFor(() -> run.outside != null && String.valueOf(run.outside.getData()).contains("/manage-data/"), 5000));
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneIsRefused() {
        run.logIn(REGULAR, "Regular1!");
        openSettings();
        run.click(R.id.changePasswordTextView);
        run.settle();
        run.type(R.id.passEditText, "Fresh123!");
        run.type(R.id.confirmPasswordEditText, "Fresh123!");
        run.click(R.id.updateButton);
        // The server's record holds the password as typed, so the change can be compared directly.
        assertTrue(run.waitFor(() -> "Fresh123!".equals(run.server.user(REGULAR).get("password").getAsString()), 5000));
        run.settle();
        assertEquals(SettingsFragment.class, run.content().getClass());
        run.click(R.id.signOutButton);
        assertTrue(run.waitFor(() -> run.screen instanceof LoginActivity, 5000));
        run.type(R.id.emailEditText, REGULAR);
        run.type(R.id.passwordEditText, "Regular1!");
        run.click(R.id.loginButton);
        // The old password is now refused with the login error dialog.
        assertTrue(run.waitFor(() -> run.dialogText().contains("The e-mail or password is wrong."), 5000));
        // run.logIn returns the screen it reached, here the regular main screen.
        assertEquals(MainRegularActivity.class, run.logIn(REGULAR, "Fresh123!").getClass());
    }

    @Test
    public void aReferredFriendIsInvitedAndTheThankYouShows() {
        run.logIn(REGULAR, "Regular1!");
        run.click(R.id.promosItem);
        run.settle();
        run.click(R.id.promotionsImageView);
        run.settle();
        assertEquals(ReferAFriendFragment.class, run.content().getClass());
        run.type(R.id.nameEditText, "Fred Friend");
        run.type(R.id.emailEditText, "fred@example.com");
        // button3 sends the invitation.
        run.click(R.id.button3);
        assertTrue(run.waitFor(() -> run.find(R.id.thankTitle).getVisibility() == View.VISIBLE, 5000));
        // The server's last mail to the friend carries the friend's name.
        assertTrue(run.server.lastMailTo("fred@example.com").contains("Fred Friend"));
    }

    @Test
    public void aRefundRequestNeedsItsDetailsAndReachesTheServer() {
        run.logIn(REGULAR, "Regular1!");
        openSettings();
        run.click(R.id.requestRefundTextView);
        assertTrue(dialogFragment() instanceof RequestRefundDialog);
        run.click(R.id.submitButton);
        // Submitting without details sets the field error, and no ticket is created.
        assertEquals(run.app.getString(R.string.empty_error), String.valueOf(((TextView) run.find(R.id.refundDetailsEditText)).getError()));
        assertTrue(run.server.tickets().isEmpty());
        run.type(R.id.refundDetailsEditText, "The dryer kept my coins.");
        run.click(R.id.submitButton);
        assertTrue(run.waitFor(() -> !run.server.tickets().isEmpty(), 5000));
        assertEquals("The dryer kept my coins.", run.server.tickets().get(0).get("refundDetails").getAsString());
    }

    @Test
    public void theAlarmSetWhenAMachineStartsNotifiesOnlyWithTheSwitchOn() throws Exception {
        run.logIn(REGULAR, "Regular1!");
        StandInMachines machines = StandInMachines.putInRange("C0FFEE000001");
        run.click(R.id.machinesItem);
        run.settle();
        RecyclerView washers = run.find(R.id.washersRecyclerView);
        // Waits up to 10 s for the scan to fill the washers list, then taps its first row.
        assertTrue(run.waitFor(() -> washers.getChildCount() > 0, 10000));
        run.tap(washers.getChildAt(0));
        run.settle();
        run.click(R.id.startLaundryButton);
        assertTrue(run.waitFor(() -> machines.machine("C0FFEE000001").isRunning(), 15000));
        AlarmManager alarms = (AlarmManager) run.screen.getSystemService(Context.ALARM_SERVICE);
        // The one-element array lets the lambda below keep the alarm it found, since a lambda
        // cannot assign a local variable.
        ShadowAlarmManager.ScheduledAlarm[] set = new ShadowAlarmManager.ScheduledAlarm[1];
        assertTrue(run.waitFor(() -> (set[0] = shadowOf(alarms).peekNextScheduledAlarm()) != null, 10000));
        PendingIntent alarm = set[0].operation;
        // Milliseconds from now until the alarm's trigger time; below, the main looper is idled
        // for this long plus two seconds.
        long cycle = set[0].triggerAtTime - System.currentTimeMillis();

        NotificationManager notifications = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The alarm leaves the phone's time zone as it is.
        TimeZone local = TimeZone.getDefault();
        // A zone twelve hours ahead of UTC is set before the alarm fires, so any change to the
        // default zone would show up. The finally block restores the phone's own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-12"));
        try {
            // The alarm's PendingIntent is fired directly rather than waiting for its time.
            alarm.send();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(cycle + 2000));
            assertEquals("Etc/GMT-12", TimeZone.getDefault().getID());
        } finally {
            TimeZone.setDefault(local);
        }
        // Before the switch is touched, the alarm posts exactly one notification.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        notifications.cancelAll();
        // openSettings clicks this icon, so it must be showing again.
        assertEquals(View.VISIBLE, run.find(R.id.accountImageView).getVisibility());
        openSettings();
        // The switch is flipped from the state that notified, and the same alarm fired again then
        // posts nothing.
        run.click(R.id.notifyMeSwitchButton);
        alarm.send();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(cycle + 2000));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void theMainScreensDialogTurnsBluetoothOff() {
        run.logIn(REGULAR, "Regular1!");
        assertEquals(View.VISIBLE, run.find(R.id.turnOffBluetooth).getVisibility());
        // The confirmation dialog's positive button is what turns Bluetooth off.
        run.click(R.id.turnOffBluetooth);
        Dialog dialog = ShadowDialog.getLatestDialog();
        run.tap(((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE));
        run.settle();
        // The default adapter reports itself disabled afterwards.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }
}
