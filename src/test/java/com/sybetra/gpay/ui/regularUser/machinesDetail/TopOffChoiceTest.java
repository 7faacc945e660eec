/*
 * Drives MachinesDetailPresenter through its interactor, with server APIs built as dynamic
 * proxies. The view is also a proxy, recording each call's method name, its first argument and
 * whether it ran on the main looper. Server answers arrive asynchronously, so lastArgument polls
 * while idling the main looper before it reads the recorded calls. The tests cover which top-off
 * counts the picker offers and when the picker stays hidden. They also cover how a failed or
 * never-answering server call ends with handleError on the main thread.
 */
package com.sybetra.gpay.ui.regularUser.machinesDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.google.gson.Gson;
import com.sybetra.gpay.ble_utils.EmptyScanRecord;
import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.device.DeviceApi;
import com.sybetra.gpay.data.domestics.DomesticsApi;
import com.sybetra.gpay.data.machines.DeviceFound;
import com.sybetra.gpay.interactor.MachinesInteractor;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The presenter of a machine's detail screen: when the top-off picker shows and the counts it
 * offers, and how a failed or slow server call ends its progress.
 */
@RunWith(RobolectricTestRunner.class)
public class TopOffChoiceTest {

    /**
     * Each key the device API was asked for, in order.
     */
    private final List<String> machineLookups = new ArrayList<>();
    /**
     * One entry per view call: the method name, the first argument or null, and true when the call
     * ran on the main looper.
     */
    private final List<Object[]> viewCalls = new ArrayList<>();
    /** Held here: the presenter keeps its view weakly. */
    private MachinesDetailContract.MachinesView view;

    /** The detail presenter over the given server calls, attached to a view that records its calls. */
    private MachinesDetailPresenter attached(MachinesDetailPresenter presenter) {
        // Every view method answers null. The looper check recorded here lets the last test prove
        // that results reached the view on the main thread.
        view = (MachinesDetailContract.MachinesView) Proxy.newProxyInstance(
                MachinesDetailContract.MachinesView.class.getClassLoader(),
                new Class<?>[]{MachinesDetailContract.MachinesView.class}, (proxy, method, args) -> {
                    viewCalls.add(new Object[]{method.getName(), args == null ? null : args[0],
                            Looper.myLooper() == Looper.getMainLooper()});
                    return null;
                });
        presenter.attachView(view);
        return presenter;
    }

    /** The detail presenter with the server answering the machine lookup with the given machine. */
    private MachinesDetailPresenter presenterWithServerMachine(String machineJson) {
        RecentlyStartedMachine machine = new Gson().fromJson(machineJson, RecentlyStartedMachine.class);
        DeviceApi deviceApi = (DeviceApi) Proxy.newProxyInstance(DeviceApi.class.getClassLoader(),
                new Class<?>[]{DeviceApi.class}, (proxy, method, args) -> {
                    // Any device API method records its first argument and answers with the parsed
                    // machine, whatever it was asked.
                    machineLookups.add((String) args[0]);
                    return Single.just(machine);
                });
        // Only the device API is given to the interactor; its other two slots stay null.
        return attached(new MachinesDetailPresenter(new MachinesInteractor(null, null, deviceApi), null, null));
    }

    private static ActionItem machineItem(String title) {
        ActionItem item = new ActionItem();
        item.title = title;
        // The first test asserts that this address without its colons, AABBCC000007, is the key
        // the machine is looked up by.
        item.deviceFound = new DeviceFound(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:00:07"),
                0, new EmptyScanRecord(), 0, 0);
        return item;
    }

    /** The argument of the view's last call of a method, waiting for the server's answer. */
    private Object lastArgument(String viewMethod) throws InterruptedException {
        // Waits up to 300 rounds of 10 ms, about three seconds, idling the main looper each round
        // so posted results reach the view. It stops as soon as the method has been called once.
        for (int i = 0; i < 300 && !called(viewMethod); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Scanning from the end gives the latest argument. Null comes back when the method was
        // never called, or was called with no arguments.
        for (int j = viewCalls.size() - 1; j >= 0; j--) {
            if (viewMethod.equals(viewCalls.get(j)[0])) return viewCalls.get(j)[1];
        }
        return null;
    }

    private boolean called(String viewMethod) {
        for (Object[] call : viewCalls) if (viewMethod.equals(call[0])) return true;
        return false;
    }

    @Test
    public void aDryerWithMultipleTopOffsOffersCountsUpToNinetyNineMinutes() throws InterruptedException {
        MachinesDetailPresenter presenter = presenterWithServerMachine("{\"machineName\":\"D7\",\"topOffAvailable\":true,"
                + "\"multiTopOffAvailable\":true,\"topOffCost\":1.5,\"minutesPerTopOff\":15}");
        presenter.setupView(machineItem("D7"));

        String[] rows = (String[]) lastArgument("setTopOffSelectorParams");
        assertEquals(Boolean.TRUE, lastArgument("setTopOffSelectorVisibility"));
        // The lookup used the device's address without colons, not the title D7.
        assertEquals("AABBCC000007", machineLookups.get(0));
        // 15 minutes a top-off: 7 counts, each one more top-off's price and minutes, the last capped at 99.
        assertEquals(7, rows.length);
        // The row itself is the assertion message, so a failure prints the text that was built.
        assertTrue(rows[0], rows[0].startsWith("$1.50 ") && rows[0].endsWith(" 15 min"));
        assertTrue(rows[1], rows[1].startsWith("$3.00 ") && rows[1].endsWith(" 30 min"));
        assertTrue(rows[6], rows[6].startsWith("$10.50 ") && rows[6].endsWith(" 99 min"));
    }

    @Test
    public void noPickerWithoutBothTopOffFlagsOrForAWasher() throws InterruptedException {
        MachinesDetailPresenter presenter = presenterWithServerMachine("{\"machineName\":\"D7\",\"topOffAvailable\":true,"
                + "\"multiTopOffAvailable\":false,\"topOffCost\":1.5,\"minutesPerTopOff\":15}");
        presenter.setupView(machineItem("D7"));
        // With multiTopOffAvailable false, the picker is hidden even though topOffAvailable is
        // true, and its rows are never set.
        assertEquals(Boolean.FALSE, lastArgument("setTopOffSelectorVisibility"));
        assertFalse(called("setTopOffSelectorParams"));

        // Clearing both records lets the second setup be judged on its own calls alone.
        viewCalls.clear();
        machineLookups.clear();
        presenter.setupView(machineItem("W3"));
        assertEquals(Boolean.FALSE, lastArgument("setTopOffSelectorVisibility"));
        // The W3 item gets the picker hidden without any device lookup.
        assertTrue(machineLookups.isEmpty());
    }

    @Test
    public void aFailedLoadOfTheStartedMachinesEndsTheProgressAndShowsTheError() throws InterruptedException {
        // Every UsersApi call fails at once with UnknownHostException, as with no network.
        UsersApi usersApi = (UsersApi) Proxy.newProxyInstance(UsersApi.class.getClassLoader(), new Class<?>[]{UsersApi.class},
                (proxy, method, args) -> Single.error(new UnknownHostException("No network")));
        MachinesDetailPresenter presenter = attached(new MachinesDetailPresenter(new MachinesInteractor(usersApi, null, null), null, null));

        presenter.getRecentlyStartedMachine();

        assertTrue(lastArgument("handleError") instanceof UnknownHostException);
        // The last progress dialog call turns it off, so the failure does not leave it showing.
        assertEquals(Boolean.FALSE, lastArgument("showProgressDialog"));
    }

    @Test
    public void aPatronsListThatTakesOverAMinuteEndsOnTheMainThread() throws InterruptedException {
        // The computation scheduler is swapped for a virtual clock, so a one-minute timeout passes
        // without real waiting. The reset in the finally block puts the real schedulers back for
        // later tests.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            DomesticsApi domesticsApi = (DomesticsApi) Proxy.newProxyInstance(DomesticsApi.class.getClassLoader(),
                    new Class<?>[]{DomesticsApi.class}, (proxy, method, args) -> Single.never());
            MachinesDetailPresenter presenter = attached(new MachinesDetailPresenter(null, null, domesticsApi));

            presenter.getDomesticPatrons();
            // The minute passes while the main thread is at work elsewhere.
            Thread elsewhere = new Thread(() -> clock.advanceTimeBy(60, TimeUnit.SECONDS));
            elsewhere.start();
            elsewhere.join();
            // Runs whatever the timeout posted to the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

            assertTrue(lastArgument("handleError") instanceof TimeoutException);
            // Every recorded view call, not only handleError, must have run on the main looper.
            for (Object[] call : viewCalls) assertEquals(call[0] + " on the main thread", Boolean.TRUE, call[2]);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
