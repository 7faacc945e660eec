/*
 * Runs the login screen's flows end to end through AppRun. Each test launches the app, closes the
 * language dialog, types into fields and clicks views by id. It then reads the shown dialogs, the
 * current activity in run.screen, and the local server's recorded requests, stored users and sent
 * mails. Each waitFor is asserted true, so its condition must hold within the given limit in
 * milliseconds.
 */
package com.sybetra.gpay.ui.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sybetra.gpay.AppRun;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.utils.host.TestHostStrategy;
import com.sybetra.gpay.injection.modules.ApplicationModule;
import com.sybetra.gpay.ui.entry.login.LoginActivity;
import com.sybetra.gpay.ui.entry.login.LoginPresenter;
import com.sybetra.gpay.ui.entry.recovery.RecoveryActivity;
import com.sybetra.gpay.ui.entry.signup.SignupActivity;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;
import com.sybetra.gpay.ui.utils.localdata.LocalData;
import com.sybetra.stubs.machines.StandInMachines;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Jobs 2, 3, 5 and 6 from the login screen, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    private AppRun run;

    @Before
    public void start() throws Exception {
        run = new AppRun();
        run.launch();
        run.closeLanguageDialog();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndATryRightAfterWaits() {
        run.type(R.id.emailEditText, "regular@example.com");
        run.type(R.id.passwordEditText, "Wrong123!");
        run.click(R.id.loginButton);
        // The server answers the wrong password with this message, which must appear in a dialog
        // within 5 seconds.
        assertTrue(run.waitFor(() -> run.dialogText().contains("The e-mail or password is wrong."), 5000));
        // The progress dialog shown while the server answered.
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof ProgressDialog && AppRun.textOf(d).contains("Signing in…")));
        // The second try comes straight after the first, with no wait between them. It must be
        // refused inside the app, as the single auth/login request counted below shows, and the
        // screen stays on login.
        run.click(R.id.loginButton);
        assertTrue(run.dialogText().contains("Too many failed attempts"));
        assertEquals(1, run.server.requests().stream().filter(r -> r.endsWith("auth/login")).count());
        assertEquals(LoginActivity.class, run.screen.getClass());
    }

    @Test
    public void anEmptyEmailShowsTheFieldsErrorAndMakesNoCall() {
        run.type(R.id.passwordEditText, "Regular1!");
        run.click(R.id.loginButton);
        // settle lets the click's validation run before the field's error is read; the error must
        // be the empty_error string, and no login request may have gone out.
        run.settle();
        assertEquals(run.app.getString(R.string.empty_error), ((TextView) run.find(R.id.emailEditText)).getError().toString());
        assertFalse(run.server.requests().stream().anyMatch(r -> r.endsWith("auth/login")));
    }

    @Test
    public void theChosenServerIsStoredAndShownAtTheNextStart() {
        ((Spinner) run.find(R.id.serverSpinner)).setSelection(LoginPresenter.ServerType.TEST.ordinal());
        run.settle();
        // LocalData is opened over the app's preference file and LOGIN_PREFS, so the stored host
        // can be compared with TestHostStrategy's host. The second launch must then restore the
        // spinner to the test server's position.
        LocalData localData = new LocalData(run.app.getSharedPreferences(ApplicationModule.APP_PREFS, Context.MODE_PRIVATE),
                run.app.getSharedPreferences("LOGIN_PREFS", Context.MODE_PRIVATE));
        assertEquals(new TestHostStrategy().getHost(), localData.getServerHost());
        run.launch();
        assertEquals(LoginPresenter.ServerType.TEST.ordinal(), ((Spinner) run.find(R.id.serverSpinner)).getSelectedItemPosition());
    }

    @Test
    public void aNewUserSignsUpAndTheEmailedPinOpensTheApp() {
        run.click(R.id.signUpTextView);
        run.settle();
        assertEquals(SignupActivity.class, run.screen.getClass());
        run.type(R.id.nameEditText, "Nina New");
        run.type(R.id.emailEditText, "nina@example.com");
        // The confirmation address differs from the e-mail only in its ending, which keeps Create
        // account disabled until the two match.
        run.type(R.id.confirmEmailEditText, "nina@example.org");
        run.type(R.id.inputPhoneNumber, "5550001111");
        run.type(R.id.passwordEditText, "Secret12!");
        run.type(R.id.confirmPasswordEditText, "Secret12!");
        assertFalse(run.find(R.id.createAccount).isEnabled());
        run.type(R.id.confirmEmailEditText, "nina@example.com");
        assertTrue(run.find(R.id.createAccount).isEnabled());
        run.click(R.id.createAccount);
        assertTrue(run.waitFor(() -> run.dialogText().contains(run.app.getString(R.string.text_pin_sent)), 5000));
        // The first mailed PIN is read so that a wrong one can be sent: "0001" when the real PIN
        // is "0000", else "0000", so the typed PIN always differs from it.
        String firstPin = pin();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((TextView) pinDialog.findViewById(R.id.pinEditText)).setText(firstPin.equals("0000") ? "0001" : "0000");
        run.tap(pinDialog.findViewById(R.id.sendPinButton));
        TextView message = pinDialog.findViewById(R.id.textPinMessage);
        assertTrue(run.waitFor(() -> message.getText().toString().equals(run.app.getString(R.string.message_invalid_pin)), 5000));

        // Resend must post to auth/resend-pin and show the PIN-sent text again; the PIN is then
        // read again from the newest mail.
        run.tap(pinDialog.findViewById(R.id.resendPinButton));
        assertTrue(run.waitFor(() -> message.getText().toString().equals(run.app.getString(R.string.text_pin_sent)), 5000));
        assertTrue(run.server.requests().contains("POST /api/v2/auth/resend-pin"));
        ((TextView) pinDialog.findViewById(R.id.pinEditText)).setText(pin());
        run.tap(pinDialog.findViewById(R.id.sendPinButton));
        assertTrue(run.waitFor(() -> run.dialogText().contains(run.app.getString(R.string.register_success_message)), 5000));
        // Confirming the success dialog opens the regular main screen, whose header must show the
        // new user's first name.
        run.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(run.waitFor(() -> run.screen instanceof MainRegularActivity, 5000));
        run.settle();
        assertTrue(((TextView) run.find(R.id.userNameTextView)).getText().toString().contains("Nina"));
    }

    /**
     * The PIN is the last four characters of the newest mail to the new address, so that mail must
     * end with it.
     */
    private String pin() {
        String mail = run.server.lastMailTo("nina@example.com");
        return mail.substring(mail.length() - 4);
    }

    @Test
    public void signUpWithBluetoothOffTurnsItOnAndTheMachineNearbyChoosesTheRoom() {
        // Puts the machine with this address in range before sign-up begins.
        StandInMachines.putInRange("C0FFEE000007");
        // Off, and no scanning while off, as on most phones.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBleScanAlwaysAvailable(false);
        run.click(R.id.signUpTextView);
        run.settle();
        run.type(R.id.nameEditText, "Nina New");
        run.type(R.id.emailEditText, "nina@example.com");
        run.type(R.id.confirmEmailEditText, "nina@example.com");
        run.type(R.id.inputPhoneNumber, "5550001111");
        run.type(R.id.passwordEditText, "Secret12!");
        run.type(R.id.confirmPasswordEditText, "Secret12!");
        // The form is valid this time, so the click goes straight to registration; the new user's
        // stored locationID shows which room was chosen.
        run.click(R.id.createAccount);
        assertTrue(run.waitFor(() -> run.dialogText().contains(run.app.getString(R.string.text_pin_sent)), 5000));
        // W5's room, not the room of the registration code sent when no machine is found.
        assertEquals("L2", run.server.user("nina@example.com").get("locationID").getAsString());
    }

    @Test
    public void signUpAsksOnceForTheLocationPermissionTheUserDenies() {
        // Both location permissions are denied before sign-up opens, and the screen's request is
        // then answered with a denial for each permission it asked for.
        shadowOf(run.app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        run.click(R.id.signUpTextView);
        run.settle();
        Activity signup = run.screen;
        ShadowActivity.PermissionsRequest asked = shadowOf(signup).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The permission screen closes on the denial, and the sign-up screen resumes.
        signup.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // Pausing and resuming is what the permission screen closing does to the sign-up screen.
        // If resume asked again, the last request would be a new object and assertSame would fail.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(signup);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(signup);
        run.settle();
        assertSame(asked, shadowOf(signup).getLastRequestedPermission());
    }

    @Test
    public void recoveryConfirmsAKnownEmailAndShowsTheErrorForAnUnknownOne() {
        run.click(R.id.forgotPasswordTextView);
        run.settle();
        assertEquals(RecoveryActivity.class, run.screen.getClass());
        // An unknown address first, then the known one, on the same screen.
        run.type(R.id.emailEditText, "nobody@example.com");
        run.click(R.id.resetPasswordButton);
        assertTrue(run.waitFor(() -> run.dialogText().contains(run.app.getString(R.string.no_email_found_message)), 5000));
        run.type(R.id.emailEditText, "regular@example.com");
        run.click(R.id.resetPasswordButton);
        assertTrue(run.waitFor(() -> run.dialogText().contains(run.app.getString(R.string.check_email_for_instructions_message)), 5000));
        // The mail sent to the known address must carry the reset-password link text.
        assertTrue(run.server.lastMailTo("regular@example.com").contains("reset-password"));
    }
}
