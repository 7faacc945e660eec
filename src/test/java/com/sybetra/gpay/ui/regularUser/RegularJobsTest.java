/*
 * Drives the app through an AppRun harness under Robolectric: it logs in, then works the regular
 * user's bottom-bar navigation, home balance, machine scan list, machine starts with their
 * charges, refunds and alarms, service requests and telemetry. Results are checked both on screen
 * and in the server's JSON user records. Each test builds a fresh AppRun in start and stops it in
 * stop, but the machine session singleton lives across tests, so start clears it before the run is
 * built. Waits poll through run.waitFor with millisecond timeouts, and relayDone ties a start
 * click to the session's finish time so later checks belong to that start.
 */
package com.sybetra.gpay.ui.regularUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybetra.gpay.AppRun;
import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.funds.FundsFragment;
import com.sybetra.gpay.ui.regularUser.history.tabsFragment.HistoryTabsFragment;
import com.sybetra.gpay.ui.regularUser.home.HomeRegularFragment;
import com.sybetra.gpay.ui.regularUser.machines.MachinesFragment;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailFragment;
import com.sybetra.gpay.ui.regularUser.promos.PromoRegularFragment;
import com.sybetra.gpay.ui.regularUser.statusTabs.StatusTabsFragment;
import com.sybetra.gpay.ui.utils.ConduitModeLifeCycleHelper;
import com.sybetra.gpay.ui.utils.TextUtils;
import com.sybetra.stubs.machines.LaundryMachine;
import com.sybetra.stubs.machines.StandInMachines;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 14-19, 22 and 28: the regular user's main screen and machines, run from the login. */
@RunWith(RobolectricTestRunner.class)
public class RegularJobsTest {

    /**
     * The login most tests use, and also the key under which the server's user record is read for
     * balances and transactions.
     */
    private static final String REGULAR = "regular@example.com";
    /**
     * Address of the washer that openW1 finds by its displayed name "W1" and that the tests look
     * up by this address in the machine set.
     */
    private static final String W1 = "C0FFEE000001";
    /** The machines of the regular user's room "Building 1 Basement": W1, W2, D1 (running), D2. */
    private static final String[] ROOM = {W1, "C0FFEE000002", "C0FFEE000003", "C0FFEE000004"};

    /**
     * Replaced in every start, so no UI or server state is carried between tests through this
     * field.
     */
    private AppRun run;

    @Before
    public void start() throws Exception {
        // The machine session's state lives as long as the process: no session is open at a start.
        session().setPreparingToStart(false);
        session().setFinished(true);
        // Built only after the session reset above, so the new run starts with no session in
        // progress.
        run = new AppRun();
    }

    @After
    public void stop() {
        // JUnit runs @After even when the test failed, so each run is stopped before the next
        // start builds another.
        run.stop();
    }

    @Test
    public void job14EachTabShowsItsScreenAndBackReturnsToThePreviousOne() {
        // A successful login is expected to land on the home screen.
        run.logIn(REGULAR, "Regular1!");
        assertEquals(HomeRegularFragment.class, front().getClass());
        // tabs and screens are parallel: tabs[i] must show screens.get(i), so reordering one means
        // reordering the other.
        int[] tabs = {R.id.machinesItem, R.id.statusItem, R.id.historyItem, R.id.promosItem};
        List<Class<?>> screens = Arrays.asList(MachinesFragment.class, StatusTabsFragment.class,
                HistoryTabsFragment.class, PromoRegularFragment.class);
        for (int i = 0; i < tabs.length; i++) {
            tab(tabs[i]);
            assertEquals(screens.get(i), front().getClass());
            assertTrue(checked(tabs[i]));
        }
        // Starts at tabs.length - 2 = 2 (history) because promos, index 3, is already on screen;
        // each back must also move the checked bottom-bar item.
        for (int i = tabs.length - 2; i >= 0; i--) {
            back();
            assertEquals(screens.get(i), front().getClass());
            assertTrue(checked(tabs[i]));
        }
        // One more back reaches home, the screen shown before the first tab was clicked.
        back();
        assertEquals(HomeRegularFragment.class, front().getClass());
        assertTrue(checked(R.id.homeItem));
        // Home is reselected from machines, and the test expects back from home to show machines
        // again, so the reselect counts as a new step.
        tab(R.id.machinesItem);
        tab(R.id.homeItem);
        assertEquals(HomeRegularFragment.class, front().getClass());
        back();
        assertEquals(MachinesFragment.class, front().getClass());
        // From machines, the first back reaches the earlier home and the second leaves the app,
        // seen as the activity finishing.
        back();
        back();
        assertTrue(run.screen.isFinishing());
    }

    @Test
    public void job15HomeShowsTheUserRefreshesTheBalanceAndOpensFundsAndMachines() throws Exception {
        run.logIn(REGULAR, "Regular1!");
        // The expected greeting comes from the same TextUtils the app uses, so the test does not
        // fix its wording.
        assertEquals(new TextUtils(run.app).getHelloMessage(), text(R.id.helloTextView));
        assertEquals("Rita", text(R.id.userNameTextView));
        // $15.75 is the starting balance the charge and refund tests count from, e.g. 15.75 - 2.50
        // = 13.25 after a washer start.
        assertEquals("$15.75", text(R.id.balanceNumberTextView));

        // The server balance changes before the refresh so the shown value must come from a fresh
        // fetch.
        run.server.setBalance(REGULAR, 21.25);
        SwipeRefreshLayout pull = run.find(R.id.pullToRefresh);
        pull.setRefreshing(true);
        // setRefreshing(true) does not call the listener, so the private mListener is read by
        // reflection and its onRefresh is called directly, running the same handler a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // Passes only once the new balance is shown and the spinner, set on above, has been turned
        // off by the handler.
        assertTrue(run.waitFor(() -> text(R.id.balanceNumberTextView).equals("$21.25") && !pull.isRefreshing(), 5000));

        run.click(R.id.addFundsButton);
        run.settle();
        assertEquals(FundsFragment.class, front().getClass());
        // Back returns from funds to home so the second home button can be clicked.
        back();
        run.click(R.id.useMachineButton);
        run.settle();
        assertEquals(MachinesFragment.class, front().getClass());
    }

    @Test
    public void job16TheScanListsWashersAndDryersByNameAndTheFilterNarrowsThem() {
        // The four room machines are made discoverable before login so the first scan can find
        // them.
        StandInMachines.putInRange(ROOM);
        run.logIn(REGULAR, "Regular1!");
        tab(R.id.machinesItem);
        // Waits on the row count first because rows appear asynchronously after the scan.
        assertTrue(run.waitFor(() -> names(R.id.washersRecyclerView).size() == 2, 5000));
        assertEquals(Arrays.asList("W1", "W2"), names(R.id.washersRecyclerView));
        // D1 is running: a busy machine is not offered.
        assertEquals(Arrays.asList("D2"), names(R.id.dryersRecyclerView));

        // Filtering hides the other list with GONE instead of emptying it, so the dryer list keeps
        // its rows.
        run.click(R.id.washers_btn);
        assertEquals(Arrays.asList("W1", "W2"), names(R.id.washersRecyclerView));
        assertEquals(View.GONE, run.find(R.id.dryersRecyclerView).getVisibility());
        run.click(R.id.dryer_btn);
        assertEquals(Arrays.asList("D2"), names(R.id.dryersRecyclerView));
        assertEquals(View.GONE, run.find(R.id.washersRecyclerView).getVisibility());
        // All shows both lists again with the same contents as before filtering.
        run.click(R.id.all_btn);
        assertEquals(Arrays.asList("W1", "W2"), names(R.id.washersRecyclerView));
        assertEquals(Arrays.asList("D2"), names(R.id.dryersRecyclerView));
    }

    @Test
    public void job17StartingAMachineChargesItRunsItAndSetsTheCountdownAndAlarm() {
        // The machine set is kept so the test can read W1's cycle end after the start.
        StandInMachines machines = StandInMachines.putInRange(ROOM);
        run.logIn(REGULAR, "Regular1!");
        LaundryMachine w1 = startW1(machines);

        // 15.75 - 2.50 = 13.25: the washer start charges $2.50, the sum the refund message in a
        // later test names.
        assertEquals(13.25, balance(REGULAR), 0.001);
        assertEquals(View.VISIBLE, run.find(R.id.timerTextView).getVisibility());
        // A 30-minute cycle read a few seconds after start shows 0:30:xx or 0:29:xx, depending on
        // whether a minute boundary has passed.
        assertTrue(text(R.id.timerTextView).matches("0:(29|30):\\d\\d"));
        AlarmManager alarms = (AlarmManager) run.screen.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        // The scheduled alarm must fire at the cycle end the machine reports, within 2000 ms.
        assertEquals(w1.getCycleEnd(), shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime, 2000);
        tab(R.id.homeItem);
        // Home shows the charged balance, not the one fetched at login.
        assertEquals("$13.25", text(R.id.balanceNumberTextView));
    }

    @Test
    public void job17TheCountdownGoesOnWhenTheUserComesBackToTheApp() {
        StandInMachines machines = StandInMachines.putInRange(ROOM);
        run.logIn(REGULAR, "Regular1!");
        startW1(machines);

        // The controller lets the test drive the main activity's lifecycle by hand.
        ActivityController<?> main = run.front();
        String shown = text(R.id.timerTextView);
        // The user leaves the app for two seconds, then comes back to the countdown.
        main.pause().stop();
        // A condition that is never true makes waitFor act as a two-second sleep.
        run.waitFor(() -> false, 2000);
        main.restart().start().resume();
        // The text must change after resume, so the countdown ticks again rather than staying at
        // the value captured before leaving.
        assertTrue(run.waitFor(() -> !shown.equals(text(R.id.timerTextView)), 5000));
        assertTrue(text(R.id.timerTextView).matches("0:(29|30):\\d\\d"));
    }

    @Test
    public void job17TheTopOffCountChosenForADryerSetsItsTimeAndPrice() {
        StandInMachines machines = StandInMachines.putInRange(ROOM);
        run.logIn(REGULAR, "Regular1!");
        tab(R.id.machinesItem);
        // D2 is the only free dryer in the room, D1 being busy.
        assertTrue(run.waitFor(() -> rowNamed(R.id.dryersRecyclerView, "D2") != null, 5000));
        run.tap(rowNamed(R.id.dryersRecyclerView, "D2"));
        assertTrue(run.waitFor(() -> front() instanceof MachinesDetailFragment
                && run.find(R.id.layoutTopOffSelection).getVisibility() == View.VISIBLE, 5000));
        NumberPicker count = run.find(R.id.topOffPicker);
        // The picker's second displayed entry must begin with its price, $1.00, followed by a
        // space, since only the first word is compared.
        assertEquals("$1.00", count.getDisplayedValues()[1].split(" ")[0]);
        // With value 2 the test expects a 30-minute cycle and a charge of 15.75 - 14.75 = $1.00.
        count.setValue(2);
        // Taken before the click so relayDone ignores any finish time left from an earlier
        // session.
        long clicked = System.currentTimeMillis();
        run.click(R.id.startLaundryButton);
        LaundryMachine d2 = machines.machine("C0FFEE000004");
        assertTrue(run.waitFor(d2::isRunning, 15000));
        // The cycle must end 30 minutes (1,800,000 ms) from now, within 15 s to cover the time
        // spent waiting for the machine to run.
        assertEquals(System.currentTimeMillis() + 30 * 60_000L, d2.getCycleEnd(), 15000);
        assertEquals(14.75, balance(REGULAR), 0.001);
        assertTrue(run.waitFor(() -> relayDone(clicked), 10000));
    }

    @Test
    public void job17WithTooLittleBalanceTheMessageShowsAndNothingIsCharged() {
        StandInMachines machines = StandInMachines.putInRange(ROOM);
        // $1.00 is below the $2.50 a washer start costs.
        run.server.setBalance(REGULAR, 1.00);
        run.logIn(REGULAR, "Regular1!");
        openW1();
        run.click(R.id.startLaundryButton);
        assertTrue(run.waitFor(() -> text(R.id.loadLaundryMessageTextView).contains("Insufficient funds"), 5000));
        // The balance stays at $1.00: the rejected start charged nothing.
        assertEquals(1.00, balance(REGULAR), 0.001);
        assertFalse(machines.machine(W1).isRunning());
    }

    @Test
    public void job17AMachineThatCannotBeReachedGivesTheErrorAndTheServerRefunds() {
        StandInMachines machines = StandInMachines.putInRange(ROOM);
        run.logIn(REGULAR, "Regular1!");
        openW1();
        // Taken out after the detail screen is open, so the screen shows W1 but the start cannot
        // reach it.
        machines.takeOutOfRange(W1);
        run.click(R.id.startLaundryButton);
        // The longest wait in the file, leaving time for the connection attempt to fail before the
        // message appears.
        assertTrue(run.waitFor(() -> text(R.id.loadLaundryMessageTextView).contains("W1 did not start. $2.50 was refunded."), 20000));
        // Back at 15.75: the $2.50 charge was refunded in full.
        assertEquals(15.75, balance(REGULAR), 0.001);
        // lastTransaction returns the whole last record as JSON text, so "Refund" may match any
        // field of it.
        assertTrue(lastTransaction(REGULAR).contains("Refund"));
        assertFalse(machines.machine(W1).isRunning());
    }

    @Test
    public void job18ADomesticStartIsPaidByThePatronChosen() {
        StandInMachines machines = StandInMachines.putInRange(ROOM);
        // A second account starts the machine, so the charge must go to the patron chosen in the
        // dialog.
        run.logIn("domestic@example.com", "Domestic1!");
        openW1();
        run.click(R.id.startLaundryButton);
        assertTrue(run.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.userInputList) != null, 5000));
        Dialog patrons = ShadowDialog.getLatestDialog();
        ListView list = patrons.findViewById(R.id.userInputList);
        // The patron list must offer the regular user as its first entry.
        assertEquals(REGULAR, list.getItemAtPosition(0));
        shadowOf(list).performItemClick(0);
        long clicked = System.currentTimeMillis();
        // android.R.id.button1 is the dialog's positive button, which confirms the chosen patron.
        run.tap(patrons.findViewById(android.R.id.button1));
        assertTrue(run.waitFor(() -> machines.machine(W1).isRunning(), 15000));
        // Polled, since the patron's charge may land after the machine is already running: 15.75 -
        // 2.50 = 13.25.
        assertTrue(run.waitFor(() -> balance(REGULAR) == 13.25, 5000));
        // The account that started the machine keeps a 0.0 balance.
        assertEquals(0.0, balance("domestic@example.com"), 0.001);
        assertTrue(run.waitFor(() -> relayDone(clicked), 10000));
    }

    @Test
    public void job22ARequestForServiceOfARoomMachineIsStored() {
        run.logIn(REGULAR, "Regular1!");
        tab(R.id.machinesItem);
        // No machines are put in range in this test, yet the request list is still expected to
        // show D2.
        run.click(R.id.requestBtn);
        assertTrue(run.waitFor(() -> rowNamed(R.id.machinesRecycler, "D2") != null, 5000));
        run.tap(rowNamed(R.id.machinesRecycler, "D2"));
        run.settle();
        // The request dialog is the latest one, opened by tapping the row.
        Dialog request = ShadowDialog.getLatestDialog();
        ((EditText) request.findViewById(R.id.request_service_box)).setText("The door does not lock");
        Button submit = request.findViewById(R.id.submit_button);
        // Submit must already be enabled once the details box holds text.
        assertTrue(submit.isEnabled());
        run.tap(submit);
        assertTrue(run.waitFor(() -> !run.server.tickets().isEmpty(), 5000));
        // The first stored ticket must name the machine by its display name, not its address.
        JsonObject ticket = run.server.tickets().get(0);
        assertEquals("D2", ticket.get("machine").getAsString());
        assertEquals("The door does not lock", ticket.get("serviceDetails").getAsString());
        // A different dialog with a close button must replace the request dialog after the submit.
        assertTrue(run.waitFor(() -> ShadowDialog.getLatestDialog() != request
                && ShadowDialog.getLatestDialog().findViewById(R.id.close_button) != null, 5000));
    }

    @Test
    public void job28ScansReachTheServerAsTelemetryAppInfoAndTheRoomOfTheFirstMachine() {
        // A single machine whose address is outside ROOM; its room is the one expected in the
        // user's locationID below.
        StandInMachines.putInRange("C0FFEE000007");
        run.logIn(REGULAR, "Regular1!");
        // App info is expected on the server record soon after login, before any telemetry tick.
        assertTrue(run.waitFor(() -> user(REGULAR).has("appInfo"), 5000));
        assertTrue(run.waitFor(() -> "L2".equals(user(REGULAR).get("locationID").getAsString()), 5000));
        // The telemetry timer ticks every 30 seconds.
        assertTrue(run.waitFor(() -> user(REGULAR).getAsJsonArray("telemetry").size() > 0, 40000));
        // The first telemetry entry must carry the scanned address and payload; trim drops
        // surrounding whitespace so only the encoded content is compared.
        JsonObject sent = user(REGULAR).getAsJsonArray("telemetry").get(0).getAsJsonObject();
        assertEquals("C0FFEE000007", sent.get("bluetoothAddress").getAsString());
        assertEquals("AAAAAQIK", sent.get("payload").getAsString().trim());
    }

    @Test
    public void job28LosingTheNetworkDuringAMachineSessionShowsTheNotice() {
        StandInMachines.putInRange(ROOM);
        run.logIn(REGULAR, "Regular1!");
        openW1();
        // What the screen said at any time: the session goes on after the notice and may replace it.
        StringBuilder said = new StringBuilder();
        ((TextView) run.find(R.id.loadLaundryMessageTextView)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Every change is appended, so a notice replaced moments later is still found.
                said.append(text).append('\n');
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        // Start is clicked first so the network drop falls inside a running session.
        run.click(R.id.startLaundryButton);
        ConnectivityManager connectivity = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network that is unavailable and DISCONNECTED makes the device look offline to
        // anything reading ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, false, android.net.NetworkInfo.State.DISCONNECTED));
        // Setting the shadow's network info sends no broadcast by itself, so CONNECTIVITY_ACTION
        // is sent by hand for receivers to react.
        run.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(run.waitFor(() -> said.toString().contains("Check your internet connection"), 5000));
    }

    // ---- helpers

    private LaundryMachine startW1(StandInMachines machines) {
        // Waits up to 15 s for W1 to run, then up to 10 s for the relay to finish and the timer to
        // show; callers get W1 to read its cycle end.
        openW1();
        // Taken before the click so only a finish from this start satisfies relayDone.
        long clicked = System.currentTimeMillis();
        run.click(R.id.startLaundryButton);
        LaundryMachine w1 = machines.machine(W1);
        assertTrue(run.waitFor(w1::isRunning, 15000));
        // The relay between the machine and the server has run until the server said done.
        assertTrue(run.waitFor(() -> relayDone(clicked)
                && run.find(R.id.timerTextView).getVisibility() == View.VISIBLE, 10000));
        return w1;
    }

    private void openW1() {
        tab(R.id.machinesItem);
        assertTrue(run.waitFor(() -> rowNamed(R.id.washersRecyclerView, "W1") != null, 5000));
        run.tap(rowNamed(R.id.washersRecyclerView, "W1"));
        // Not asserted here: if the detail screen never opens, the title check below fails
        // instead.
        run.waitFor(() -> front() instanceof MachinesDetailFragment, 3000);
        assertEquals("W1", text(R.id.machineTitleTextView));
    }

    private static ConduitModeLifeCycleHelper session() {
        // One instance serves every test, hence the reset in start.
        return ConduitModeLifeCycleHelper.getInstance();
    }

    private static boolean relayDone(long since) {
        // E.g. with since = 1000, a finish at 1500 counts, but a finish at 900 from an earlier
        // start does not, nor does any finish while a session is still in progress.
        return !session().isConduitModeInProgress() && session().getFinishTimeInMillis() > since;
    }

    private Fragment front() {
        // The fragment in contentContainer is the screen the user sees.
        return ((FragmentActivity) run.screen).getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    private void tab(int item) {
        run.click(item);
        // A fixed 300 ms pause lets the fragment transaction finish before the caller checks the
        // front screen.
        run.waitFor(() -> false, 300);
    }

    private void back() {
        // Calls the activity directly, the same path as the device back key.
        run.screen.onBackPressed();
        run.waitFor(() -> false, 300);
    }

    private boolean checked(int item) {
        // Reads the bottom bar's checked state, which must follow both tab clicks and back
        // presses.
        return ((BottomNavigationView) run.find(R.id.bottomBar)).getMenu().findItem(item).isChecked();
    }

    private String text(int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) run.find(id)).getText().toString();
    }

    private List<String> names(int list) {
        List<String> names = new ArrayList<>();
        RecyclerView view = run.find(list);
        // Reads only the rows attached to the RecyclerView, in their on-screen order.
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(((TextView) view.getChildAt(i).findViewById(R.id.machineNameTextView)).getText().toString());
        }
        return names;
    }

    private View rowNamed(int list, String name) {
        RecyclerView view;
        try {
            view = run.find(list);
        } catch (AssertionError e) {
            return null;
        }
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView title = view.getChildAt(i).findViewById(R.id.machineNameTextView);
            // Rows without a name view are skipped rather than failing.
            if (title != null && title.getText().toString().equals(name)) {
                return view.getChildAt(i);
            }
        }
        return null;
    }

    private JsonObject user(String email) {
        return run.server.user(email);
    }

    private double balance(String email) {
        // Read from the server record, not the screen, so charges are checked where they are
        // stored.
        return user(email).get("accountBalance").getAsDouble();
    }

    private String lastTransaction(String email) {
        List<JsonElement> history = new ArrayList<>();
        user(email).getAsJsonArray("transactions").forEach(history::add);
        // The last element is taken as the latest; an empty history throws
        // IndexOutOfBoundsException, since size() - 1 is -1.
        return history.get(history.size() - 1).toString();
    }
}
