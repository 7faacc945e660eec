/*
 * Drives the logged-in app through each admin job: it finds views by id, taps list rows and dialog
 * buttons, and waits on conditions, then checks the effect on the in-range machines and on the
 * records run.server keeps. Before each test a new AppRun logs in as the admin and seven module
 * addresses are put in range, and after each test the run is stopped. The helpers at the end walk
 * the live view tree: they find list rows by their visible texts, fragments through nested
 * fragment managers, and the dialogs Robolectric reports as shown.
 */
package com.sybetra.gpay.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.AppRun;
import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection.FirmwareCollectionFragment;
import com.sybetra.gpay.ui.admin.home_detail_actions.machine_control.MachineControlFragment;
import com.sybetra.gpay.ui.admin.machine_setup.MachineSetupActivity;
import com.sybetra.gpay.ui.admin.machine_setup.setup_complete.MachineSetupCompleteFragment;
import com.sybetra.gpay.ui.admin.room_setup.RoomSetupFragment;
import com.sybetra.gpay.ui.admin.room_setup.machines.MachinesAdminFragment;
import com.sybetra.gpay.ui.funds.FundsFragment;
import com.sybetra.stubs.machines.StandInMachines;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Jobs 29-35: the seed's admin runs each admin job from the admin home. */
@RunWith(RobolectricTestRunner.class)
public class AdminJobsTest {

    /**
     * The session each test drives; fragment() searches its screen field, and open() points that
     * field back at the home first.
     */
    private AppRun run;
    /**
     * The modules put in range, looked up by address to read the state the app left on them.
     */
    private StandInMachines machines;
    /**
     * The activity returned by logIn, kept so open() can always act from the admin home.
     */
    private Activity home;

    @Before
    public void logInAsAdmin() throws Exception {
        // A new run for each test, since @Before runs ahead of every test method.
        run = new AppRun();
        // The admin's own machines (another account's W1 is elsewhere).
        machines = StandInMachines.putInRange("C0FFEE000001", "C0FFEE000002", "C0FFEE000003", "C0FFEE000004",
                "C0FFEE000006", "C0FFEE000007", "C0FFEE000008");
        home = run.logIn("admin@example.com", "Admin123!");
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void adminHomeShowsTheAdminActionsAndEachOpensItsScreen() {
        // text() joins visible texts with "|", so equals demands a single visible text equal to
        // the expected name, while contains on the balance matches the amount anywhere in the
        // joined text.
        assertTrue(run.waitFor(() -> "Adam".equals(text(run.find(R.id.userNameTextView))), 5000));
        assertTrue(text(run.find(R.id.balanceNumberTextView)).contains("50"));
        // All five admin actions must be visible on the home before any is opened.
        for (int id : new int[]{R.id.setup, R.id.firmware, R.id.collect, R.id.reports, R.id.rooms}) {
            assertEquals(View.VISIBLE, run.find(id).getVisibility());
        }
        open(R.id.setup);
        // Setup starts its own activity, so the check is on run.screen's class; the next open()
        // points run.screen back at the home.
        assertEquals(MachineSetupActivity.class, run.screen.getClass());
        open(R.id.firmware);
        // Firmware and collection open the same fragment class; only the button text tells them
        // apart.
        assertTrue(text(fragment(FirmwareCollectionFragment.class).getView()).contains(run.app.getString(R.string.update_firmware)));
        open(R.id.collect);
        assertTrue(text(fragment(FirmwareCollectionFragment.class).getView()).contains(run.app.getString(R.string.run_collection)));
        open(R.id.reports);
        assertTrue(dialogTexts().contains(run.app.getString(R.string.weekly_reports_title)));
        open(R.id.addFundsButton);
        assertNotNull(fragment(FundsFragment.class));
        // Back on the home removes the funds screen before rooms is clicked on the home.
        home.onBackPressed();
        run.settle();
        run.click(R.id.rooms);
        run.settle();
        assertNotNull(fragment(RoomSetupFragment.class));
    }

    @Test
    public void machineSetupAssignsTwoModulesAndIdentifiesOne() {
        run.click(R.id.setup);
        run.settle();
        // clickNext asserts Next is disabled until a row is picked, then moves on a step.
        clickNext(R.id.accountsRecycler, "Columbia Laundry Co.");
        clickNext(R.id.locationsRecycler, "Building 1 Basement");
        RecyclerView modules = run.find(R.id.machinesBluetooth);
        RecyclerView servers = run.find(R.id.machinesNetwork);
        // Both lists fill in after the screen shows, hence the wait for one row in each.
        assertTrue(run.waitFor(() -> row(modules, "W1") != null && row(servers, "WD3") != null, 5000));
        // A server machine picked before any module must bring up the dialog asking for the
        // machine in the room.
        run.tap(row(servers, "WD3"));
        idle();
        assertTrue(dialogTexts().contains(run.app.getString(R.string.select_machine_in_room_message)));
        run.tap(row(modules, "W1"));
        // Picking module W1, at address C0FFEE000001, must make that machine start identifying
        // itself.
        assertTrue(run.waitFor(() -> machines.machine("C0FFEE000001").isIdentifying(), 5000));
        run.tap(row(servers, "WD3"));
        run.click(R.id.nextButton);
        assertTrue(run.waitFor(() -> fragment(MachineSetupCompleteFragment.class) != null, 10000));
        // The pairing is seen from both sides: server machine M5 holds the module's address and
        // the module now carries the server machine's name.
        assertEquals("C0FFEE000001", run.server.machine("M5").get("bluetoothAddress").getAsString());
        assertEquals("WD3", machines.machine("C0FFEE000001").getName());
        assertTrue(text(fragment(MachineSetupCompleteFragment.class).getView())
                .contains(run.app.getString(R.string.update_setup_complete_message)));

        run.click(R.id.anotherDeviceButton);
        // Another device returns to both lists for a second pairing: module W2, at C0FFEE000002,
        // with the server's machine W1, stored as M1.
        assertTrue(run.waitFor(() -> row(run.find(R.id.machinesBluetooth), "W2") != null
                && row(run.find(R.id.machinesNetwork), "W1") != null, 5000));
        run.tap(row(run.find(R.id.machinesBluetooth), "W2"));
        assertTrue(run.waitFor(() -> machines.machine("C0FFEE000002").isIdentifying(), 5000));
        run.tap(row(run.find(R.id.machinesNetwork), "W1"));
        run.click(R.id.nextButton);
        assertTrue(run.waitFor(() -> fragment(MachineSetupCompleteFragment.class) != null, 10000));
        assertEquals("C0FFEE000002", run.server.machine("M1").get("bluetoothAddress").getAsString());
        assertEquals("W1", machines.machine("C0FFEE000002").getName());
    }

    @Test
    public void machineSetupStaysOnItsStepWhenTheScreenIsMadeAgain() {
        run.click(R.id.setup);
        run.settle();
        clickNext(R.id.accountsRecycler, "Columbia Laundry Co.");
        assertTrue(run.waitFor(() -> row(run.find(R.id.locationsRecycler), "Building 1 Basement") != null, 5000));
        // Turned sideways: the screen is made again on the same step, and Back goes to the accounts.
        run.screen.recreate();
        run.settle();
        // After the recreate the locations step must show again, not the first step.
        assertTrue(run.waitFor(() -> row(run.find(R.id.locationsRecycler), "Building 1 Basement") != null, 5000));
        run.screen.onBackPressed();
        run.settle();
        assertNotNull(row(run.find(R.id.accountsRecycler), "Columbia Laundry Co."));
        run.screen.onBackPressed();
        // The second Back leaves the first step, which finishes the activity.
        assertTrue(run.screen.isFinishing());
    }

    @Test
    public void firmwareGoesToEachSelectedMachineWithItsProgress() {
        open(R.id.firmware);
        RecyclerView devices = run.find(R.id.devicesRecyclerView);
        assertTrue(run.waitFor(() -> row(devices, "W1") != null && row(devices, "D2") != null, 5000));
        run.tap(row(devices, "W1"));
        idle();
        run.tap(row(devices, "D2"));
        idle();
        // Every package count the progress dialog shows, from the moment it shows.
        Set<String> progress = new LinkedHashSet<>();
        // A one-element array so the lambda can assign the found view, since captured locals must
        // be effectively final.
        TextView[] count = new TextView[1];
        run.click(R.id.updateFirmware);
        assertTrue(run.waitFor(() -> {
            // The listener is attached only once, when the count view first shows; the text it
            // shows at that moment is recorded by hand because the listener sees only later
            // changes.
            if (count[0] == null && (count[0] = shownView(R.id.textFirmwareUpdateCount)) != null) {
                progress.add(count[0].getText().toString());
                count[0].addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) { }
                    public void onTextChanged(CharSequence text, int start, int before, int count) { }
                    public void afterTextChanged(Editable text) {
                        progress.add(text.toString());
                    }
                });
            }
            return dialogTexts().contains(run.app.getString(R.string.firmware_setup_complete_message));
        }, 20000));
        // The LinkedHashSet keeps each distinct count once, in the order seen, so a count replaced
        // between checks is still present; on failure the message prints what was seen.
        assertTrue(progress.toString(), progress.containsAll(Arrays.asList("1 / 3", "2 / 3", "3 / 3")));
        // Both picked modules, C0FFEE000001 and C0FFEE000004, must carry the new version, and so
        // must their server records M1 and M4.
        assertEquals("1.3.0", machines.machine("C0FFEE000001").getFirmwareVersion());
        assertEquals("1.3.0", machines.machine("C0FFEE000004").getFirmwareVersion());
        assertEquals("1.3.0", run.server.machine("M1").get("version").getAsString());
        assertEquals("1.3.0", run.server.machine("M4").get("version").getAsString());
    }

    @Test
    public void firmwareToAMachineThatDropsTheConnectionShowsItsErrorAndARetryUpdatesIt() {
        // D5 is the module at C0FFEE000008, as the later checks on that address show.
        RecyclerView devices = pickOnFirmwareScreen("D5");
        run.click(R.id.updateFirmware);
        // The drop comes only once the first package count shows, so it lands in the middle of the
        // update.
        assertTrue(run.waitFor(() -> dialogTexts().contains("1 / 3"), 10000));
        machines.dropConnection("C0FFEE000008");
        assertTrue(run.waitFor(() -> dialogTexts().contains(run.app.getString(R.string.error_connecting_to_machine)), 10000));
        // The error replaces the progress: the count is no longer shown.
        assertFalse(dialogTexts().contains("1 / 3"));
        // The server record keeps its old version, so the failed update never reported success.
        assertEquals("1.2.10", run.server.machine("M8").get("version").getAsString());
        // The same machine, still picked, again from the same screen.
        clickDialogButton(run.app.getString(R.string.ok_button_title));
        // After OK the D5 row's checkbox is still checked, so the retry below needs no new pick.
        assertTrue(((CompoundButton) row(devices, "D5").findViewById(R.id.actionName)).isChecked());
        run.click(R.id.updateFirmware);
        assertTrue(run.waitFor(() -> dialogTexts().contains(run.app.getString(R.string.firmware_setup_complete_message)), 20000));
        assertEquals("1.3.0", machines.machine("C0FFEE000008").getFirmwareVersion());
        assertEquals("1.3.0", run.server.machine("M8").get("version").getAsString());
    }

    @Test
    public void firmwareSelectAllEnablesTheUpdateButNotTheControlOfOneMachine() {
        open(R.id.firmware);
        RecyclerView devices = run.find(R.id.devicesRecyclerView);
        assertTrue(run.waitFor(() -> row(devices, "W1") != null && row(devices, "D2") != null, 5000));
        // Update starts disabled with nothing picked.
        assertFalse(run.find(R.id.updateFirmware).isEnabled());
        run.click(R.id.selectAllCheckbox);
        idle();
        assertTrue(run.find(R.id.updateFirmware).isEnabled());
        // Select all enables the update, but control of one machine stays disabled.
        assertFalse(run.find(R.id.machineControl).isEnabled());
    }

    @Test
    public void firmwareScreenOpenedWithBluetoothOffListsTheMachinesOnceTheUserTurnsItOn() {
        // Off altogether: the phone's Bluetooth scanning is off too.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBleScanAlwaysAvailable(false);
        // With Bluetooth off, opening the firmware screen must raise the system request to enable
        // it, seen as the action of run.outside.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        open(R.id.firmware);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, run.outside.getAction());
        // The user allows it under the prompt: Bluetooth comes on and the screen is in front again.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Bluetooth is turned on before the front screen is paused and resumed, so the list must
        // fill on the resume.
        run.front().pause().resume();
        RecyclerView devices = run.find(R.id.devicesRecyclerView);
        assertTrue(run.waitFor(() -> row(devices, "W1") != null, 5000));
    }

    @Test
    public void cashCollectionReachesTheServer() {
        open(R.id.collect);
        RecyclerView devices = run.find(R.id.devicesRecyclerView);
        assertTrue(run.waitFor(() -> row(devices, "W1") != null, 5000));
        // Collection reuses the firmware fragment, so the same updateFirmware id starts it below.
        run.tap(row(devices, "W1"));
        idle();
        run.click(R.id.updateFirmware);
        assertTrue(run.waitFor(() -> dialogTexts().contains(run.app.getString(R.string.collection_complete_message)), 10000));
        assertEquals(0, machines.machine("C0FFEE000001").getCash());
        // The module's cash drops to zero and the server record shows the collected 1250.
        assertEquals(1250, run.server.machine("M1").get("cashCollected").getAsInt());
    }

    @Test
    public void machineControlReachesTheMachine() {
        openMachineControlOfD1();
        assertEquals("D1", text(run.find(R.id.machineNumber)));
        // D1 is the module at C0FFEE000003 and is running before any command is sent.
        assertTrue(machines.machine("C0FFEE000003").isRunning());
        run.click(R.id.btnKillCycle);
        // Each command waits for its own confirmation dialog and then checks the module: kill
        // stops the cycle, service mode sets the flag, and factory reset clears it again.
        assertTrue(run.waitFor(() -> dialogTexts().contains(run.app.getString(R.string.cycle_was_killed)), 5000));
        assertFalse(machines.machine("C0FFEE000003").isRunning());
        run.click(R.id.btnServiceMode);
        assertTrue(run.waitFor(() -> dialogTexts().contains(run.app.getString(R.string.service_data_was_sent_successfully)), 5000));
        assertTrue(machines.machine("C0FFEE000003").isInServiceMode());
        run.click(R.id.btnFactoryReset);
        assertTrue(run.waitFor(() -> dialogTexts().contains(run.app.getString(R.string.factory_reset_completed)), 5000));
        assertFalse(machines.machine("C0FFEE000003").isInServiceMode());
    }

    @Test
    public void machineControlStaysOnTheScreenMadeAgainAfterARotation() {
        openMachineControlOfD1();
        Activity before = run.screen;
        before.recreate();
        // Waits until run.screen holds a new activity and the control fragment is back on it, then
        // checks it still shows D1.
        assertTrue(run.waitFor(() -> run.screen != before && fragment(MachineControlFragment.class) != null, 3000));
        assertEquals("D1", text(run.find(R.id.machineNumber)));
    }

    @Test
    public void machineControlSendsTheCommandAgainAfterTheMachineDroppedTheLinkAsItCameUp() throws Exception {
        openMachineControlOfD1();
        run.click(R.id.btnKillCycle);
        // The link comes up, and the machine drops it before the app's main thread sends the command.
        Thread.sleep(1000);
        machines.dropConnection("C0FFEE000003");
        // The sleep blocked the test's thread, where the main looper's tasks run, so the drop
        // lands before any queued main-thread step; idle() then runs those steps against the
        // dropped link.
        idle();
        // Still running means the first command never reached the machine.
        assertTrue(machines.machine("C0FFEE000003").isRunning());
        // The same button again must reconnect and this time stop the cycle.
        run.click(R.id.btnKillCycle);
        assertTrue(run.waitFor(() -> dialogTexts().contains(run.app.getString(R.string.cycle_was_killed)), 5000));
        assertFalse(machines.machine("C0FFEE000003").isRunning());
    }

    @Test
    public void aReportIsRequestedAwaitedOpenedAndListedWithThePrevious() {
        open(R.id.reports);
        clickDialogButton(run.app.getString(R.string.weekly_reports_title));
        // A wait dialog shows while the report is prepared; the list row may take up to 15
        // seconds.
        assertTrue(run.waitFor(() -> dialogTexts().contains(run.app.getString(R.string.please_wait)), 3000));
        assertTrue(run.waitFor(() -> row(run.find(R.id.rvReportsList), "Sales of the last 7 days") != null, 15000));
        run.tap(row(run.find(R.id.rvReportsList), "Sales of the last 7 days"));
        // Tapping the report starts an ACTION_VIEW intent, read from the application's started
        // activities, whose data is a .csv file.
        Intent view = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith(".csv"));
        open(R.id.reports);
        // The previous-reports choice lists the same report the weekly request produced.
        clickDialogButton(run.app.getString(R.string.previous_reports_title));
        run.settle();
        assertTrue(run.waitFor(() -> row(run.find(R.id.rvReportsList), "Sales of the last 7 days") != null, 3000));
    }

    @Test
    public void aReportIsListedAgainOnTheScreenMadeAgainAfterARotation() {
        open(R.id.reports);
        clickDialogButton(run.app.getString(R.string.weekly_reports_title));
        assertTrue(run.waitFor(() -> row(run.find(R.id.rvReportsList), "Sales of the last 7 days") != null, 15000));
        Activity before = run.screen;
        before.recreate();
        // The recreated screen must list the report again without a new request.
        assertTrue(run.waitFor(() -> run.screen != before
                && row(run.find(R.id.rvReportsList), "Sales of the last 7 days") != null, 15000));
    }

    @Test
    public void roomSetupPairsAModuleWithOneOfTheRoomsMachines() {
        run.click(R.id.rooms);
        Spinner locations = run.find(R.id.locationsSpinner);
        // The location spinner is filled after the screen shows, with two entries for the admin's
        // first account.
        assertTrue(run.waitFor(() -> locations.getCount() == 2, 5000));
        for (int i = 0; i < locations.getCount(); i++) {
            // The entry is chosen by the text its adapter view shows, not by position.
            if (text(locations.getAdapter().getView(i, null, locations)).equals("Building 2 Laundry")) {
                locations.setSelection(i);
            }
        }
        idle();
        run.click(R.id.next);
        assertTrue(run.waitFor(() -> fragment(MachinesAdminFragment.class) != null, 3000));
        RecyclerView servers = run.find(R.id.machinesNetwork);
        assertTrue(run.waitFor(() -> row(servers, "W5") != null && row(servers, "D5") != null, 5000));
        // Exactly two server machines are offered in this room.
        assertEquals(2, servers.getAdapter().getItemCount());
        // W5's module goes to the machine D5. It drops off once the app has asked for the machine's message.
        RecyclerView modules = run.find(R.id.machinesBluetooth);
        assertTrue(run.waitFor(() -> row(modules, "W5") != null, 5000));
        run.tap(row(modules, "W5"));
        idle();
        // A module pick alone leaves Next disabled; it needs a server machine too.
        assertFalse(run.find(R.id.nextButton).isEnabled());
        run.tap(row(servers, "D5"));
        idle();
        run.click(R.id.nextButton);
        // The server's request log must show the app asking for C0FFEE000007's message before the
        // drop.
        assertTrue(run.waitFor(() -> run.server.requests().contains("GET /api/v2/devices/C0FFEE000007/message"), 10000));
        machines.dropConnection("C0FFEE000007");
        run.settle();
        // After the drop, no connecting dialog is left showing.
        assertFalse(dialogTexts().contains(run.app.getString(R.string.connecting_to_machine_progress_dialog)));
        // Again from the same screen: the picks still show, so each is tapped off and on.
        for (int i = 0; i < 2; i++) {
            run.tap(row(modules, "W5"));
            idle();
            run.tap(row(servers, "D5"));
            idle();
        }
        run.click(R.id.nextButton);
        // assertSetUp checks that M8 holds C0FFEE000007 and that the module is now named D5, then
        // closes the dialog.
        assertSetUp("C0FFEE000007", "M8", "D5");
        // A second pairing on the same screen, once the reloaded list shows every module nearby:
        // W5's module is now named D5, and the list keeps one row a name.
        assertTrue(run.waitFor(() -> modules.getAdapter().getItemCount() == 6 && row(modules, "W5") == null
                && row(modules, "D2") != null, 5000));
        // The module at C0FFEE000004, listed as D2, is paired with the server machine W5, stored
        // as M7.
        run.tap(row(modules, "D2"));
        idle();
        assertTrue(run.waitFor(() -> row(servers, "W5") != null, 5000));
        run.tap(row(servers, "W5"));
        idle();
        run.click(R.id.nextButton);
        assertSetUp("C0FFEE000004", "M7", "W5");
        // After the second pairing the list still has six rows: D2 is gone and a W5 row is back.
        assertTrue(run.waitFor(() -> modules.getAdapter().getItemCount() == 6 && row(modules, "D2") == null
                && row(modules, "W5") != null, 5000));
        // The main screen's own Back is hidden; the pairing screen's is the one shown.
        View back = fragment(MachinesAdminFragment.class).getView().findViewById(R.id.backButton);
        // The back button inside the pairing fragment's view must return to room setup.
        run.tap(back);
        run.settle();
        assertNotNull(fragment(RoomSetupFragment.class));
    }

    @Test
    public void roomSetupOffersNoNextForAnAccountWithoutRooms() {
        run.click(R.id.rooms);
        Spinner accounts = run.find(R.id.accountsSpinner);
        Spinner locations = run.find(R.id.locationsSpinner);
        // Both spinners fill after the screen shows: two accounts and two locations for the first
        // one.
        assertTrue(run.waitFor(() -> accounts.getCount() == 2 && locations.getCount() == 2, 5000));
        assertTrue(run.find(R.id.next).isShown());
        for (int i = 0; i < accounts.getCount(); i++) {
            // Picks the account that has no rooms, chosen by its shown text.
            if (text(accounts.getAdapter().getView(i, null, accounts)).equals("Lakeside Rentals")) {
                accounts.setSelection(i);
            }
        }
        assertTrue(run.waitFor(() -> locations.getCount() == 0, 5000));
        // Once that account's locations empty to zero, Next is no longer shown.
        assertFalse(run.find(R.id.next).isShown());
    }

    @Test
    public void roomSetupListsAModuleOnceThePhoneKnowsItsName() {
        // The phone has not heard D4's module's name yet.
        BluetoothDevice d4 = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:FF:EE:00:00:06");
        // The colon form C0:FF:EE:00:00:06 is the module put in range as C0FFEE000006; its name is
        // cleared before the screen opens.
        shadowOf(d4).setName(null);
        run.click(R.id.rooms);
        assertTrue(run.waitFor(() -> run.find(R.id.locationsSpinner).isShown() && run.find(R.id.next).isShown(), 5000));
        run.click(R.id.next);
        assertTrue(run.waitFor(() -> fragment(MachinesAdminFragment.class) != null, 3000));
        RecyclerView modules = run.find(R.id.machinesBluetooth);
        // Six rows show while that module has no name.
        assertTrue(run.waitFor(() -> modules.getAdapter().getItemCount() == 6, 5000));
        // Its name comes with a later advertisement.
        shadowOf(d4).setName("D4");
        assertTrue(run.waitFor(() -> row(modules, "D4") != null, 5000));
        // Setting the name adds its row, taking the count from six to seven.
        assertEquals(7, modules.getAdapter().getItemCount());
    }

    // ---- helpers

    /** Clicks an admin action on the admin home and follows the screen it opens. */
    private void open(int action) {
        // Resets run.screen to the home so the click acts there even after an earlier action left
        // another activity in front.
        run.screen = home;
        run.click(action);
        run.settle();
    }

    /** Picks D1 on the firmware screen and opens its machine control. */
    private void openMachineControlOfD1() {
        pickOnFirmwareScreen("D1");
        run.click(R.id.machineControl);
        // Control opens a fragment on the current screen; the wait is short because no machine
        // link is needed to show it.
        assertTrue(run.waitFor(() -> fragment(MachineControlFragment.class) != null, 2000));
    }

    /** Opens the firmware screen and picks the machine of that name once it is listed; returns the list. */
    private RecyclerView pickOnFirmwareScreen(String name) {
        open(R.id.firmware);
        RecyclerView devices = run.find(R.id.devicesRecyclerView);
        // The row lookup is repeated inside the wait because the list fills in after the screen
        // opens.
        assertTrue(run.waitFor(() -> row(devices, name) != null, 5000));
        run.tap(row(devices, name));
        idle();
        return devices;
    }

    /** Picks the row and goes on; Next waits for a pick. */
    private void clickNext(int list, String rowText) {
        // Waits for the row, then asserts Next is disabled before the pick and clicks it after.
        assertTrue(run.waitFor(() -> row(run.find(list), rowText) != null, 5000));
        assertFalse(run.find(R.id.nextButton).isEnabled());
        run.tap(row(run.find(list), rowText));
        idle();
        run.click(R.id.nextButton);
        run.settle();
    }

    /** Sees "Setup complete" with the server and the module holding the pairing, and closes it. */
    private void assertSetUp(String address, String machineId, String moduleName) {
        // Waits for the completion dialog, then checks both sides of the pairing and closes the
        // dialog with OK so the screen is ready for another pairing.
        assertTrue(run.waitFor(() -> dialogTexts().contains(run.app.getString(R.string.update_setup_complete_message)), 10000));
        assertEquals(address, run.server.machine(machineId).get("bluetoothAddress").getAsString());
        assertEquals(moduleName, machines.machine(address).getName());
        clickDialogButton(run.app.getString(R.string.ok_button_title));
    }

    /** Lets the screen draw a frame, as it does between a user's taps. */
    private void idle() {
        // Moves the paused main looper's clock 50 ms ahead and runs the tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row of the list that shows this text, scrolled into view. */
    private View row(RecyclerView list, String text) {
        // An adapter that is not set yet ends the loop and gives null, so callers can wait on it.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // A position not laid out has no view holder; scrolling to it and idling lays it out.
            if (list.findViewHolderForAdapterPosition(i) == null) {
                list.scrollToPosition(i);
                idle();
            }
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // The match is on a whole visible text, not part of one; the first matching row wins.
            if (row != null && texts(row.itemView).contains(text)) {
                return row.itemView;
            }
        }
        return null;
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Searches the fragments of run.screen, so run.screen must be a FragmentActivity.
        return find(((FragmentActivity) run.screen).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth first: each added fragment is checked before its children, and fragments not added
        // are skipped along with their children.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The texts of the dialogs showing now. */
    private List<String> dialogTexts() {
        List<String> all = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing with a window count; shown-then-dismissed dialogs stay in
            // Robolectric's list.
            if (dialog.isShowing() && dialog.getWindow() != null) {
                all.addAll(texts(dialog.getWindow().getDecorView()));
            }
        }
        return all;
    }

    /** The view with this id in a dialog showing now, or null. */
    private <T extends View> T shownView(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the view from the first showing dialog that contains the id.
            if (dialog.isShowing() && dialog.getWindow().getDecorView().findViewById(id) != null) {
                return dialog.getWindow().getDecorView().findViewById(id);
            }
        }
        return null;
    }

    /**
     * Clicks the first text equal to the label in a showing dialog and idles; with no match it
     * fails, listing the texts shown.
     */
    private void clickDialogButton(String label) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && click(dialog.getWindow().getDecorView(), label)) {
                idle();
                return;
            }
        }
        throw new AssertionError("no " + label + " in " + dialogTexts());
    }

    private static boolean click(View view, String label) {
        // A matching text's click result is returned, so a click reported false lets the search go
        // on to later siblings.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return shadowOf(view).checkedPerformClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(View view) {
        // Joined with "|" so a contains check can match one text among several.
        return String.join("|", texts(view));
    }

    private static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        // Only the TextView's own visibility is checked; children of a group are walked whatever
        // the group's visibility.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            all.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }
}
