/*
 * Builds a MainRegularPresenter over dynamic proxies for the device API, the network manager and
 * the view, all recording into one ordered calls list. A TokenManager over the app's session store
 * holds a signed-in user. One test feeds scan results to the presenter's scan listener. The others
 * start washer W12 and let the card creation fail so the session stays open. They then replay a
 * machine frame through the Bluetooth callback as hex notifications and wait for vendStatus. The
 * assertions check which server and view methods appear in calls.
 */
package com.sybetra.gpay.ui.regularUser.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.sybetra.gpay.data.LocalTestServer;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.device.DeviceApi;
import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.data.telemetry.TelemetryData;
import com.sybetra.gpay.data.vcard.VCard;
import com.sybetra.gpay.data.vcard.VCardResponse;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.regularUser.machinesDetail.Message;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MessageEncoder;
import com.sybetra.gpay.ui.utils.ConduitModeLifeCycleHelper;
import com.sybetra.gpay.ui.utils.networkmanager.NetworkManager;

import io.reactivex.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * What the phone does with what machines send: their advertisements, and the machine's answer to
 * a virtual card (response 0x05) with the server's verdict.
 */
@RunWith(RobolectricTestRunner.class)
public class VendReplyRulesTest {

    /**
     * Server calls are stored as "server." plus the method name, and view calls by their bare
     * name. Both carry their first argument and are kept in the order they happen.
     */
    private final List<Object[]> calls = new ArrayList<>();
    /**
     * The cards handed to returnVCard, so a test can inspect what the presenter sent back.
     */
    private final List<VCard> returnedCards = new ArrayList<>();
    private MainRegularContract.View view;
    private TokenManager tokenManager;

    /** TokenManager over the app's own (package-private) session store. */
    private static TokenManager newTokenManager(Application app) {
        try {
            // LocalSession is loaded by name and its constructor opened with setAccessible, since
            // a test in another package cannot refer to the class. TokenManager's public
            // constructor then takes the instance.
            java.lang.reflect.Constructor<?> store = Class.forName("com.sybetra.gpay.data.session.LocalSession")
                    .getDeclaredConstructor(android.content.SharedPreferences.class, Gson.class);
            store.setAccessible(true);
            return TokenManager.class.getConstructor(store.getDeclaringClass())
                    .newInstance(store.newInstance(app.getSharedPreferences("session", Context.MODE_PRIVATE), LocalTestServer.appGson()));
        } catch (ReflectiveOperationException e) {
            // A reflection failure stops the test at setup instead of leaving a null token
            // manager.
            throw new IllegalStateException(e);
        }
    }

    /** A presenter whose server fails the card creation (no Bluetooth needed) and answers the card's return with the given JSON. */
    private MainRegularPresenter presenter(String vCardResponseJson) {
        Application app = RuntimeEnvironment.getApplication();
        tokenManager = newTokenManager(app);
        // blockingGet waits until the user with balance 10.0 is stored, so it exists before the
        // presenter is built.
        tokenManager.saveUser(new Gson().fromJson("{\"name\":\"Ann\",\"accountBalance\":10.0}", User.class)).blockingGet();
        DeviceApi deviceApi = (DeviceApi) Proxy.newProxyInstance(DeviceApi.class.getClassLoader(), new Class<?>[]{DeviceApi.class},
                (proxy, method, args) -> {
                    calls.add(new Object[]{"server." + method.getName(), args[0]});
                    // Only returnVCard gets an answer; every other server method, card creation
                    // among them, fails with "not served".
                    if (method.getName().equals("returnVCard")) {
                        // The card is the second argument; the first one is recorded like that of
                        // any other call.
                        returnedCards.add((VCard) args[1]);
                        return Single.just(new Gson().fromJson(vCardResponseJson, VCardResponse.class));
                    }
                    return Single.error(new IllegalStateException("not served"));
                });
        NetworkManager network = (NetworkManager) Proxy.newProxyInstance(NetworkManager.class.getClassLoader(),
                new Class<?>[]{NetworkManager.class}, (proxy, method, args) -> false);
        MainRegularPresenter presenter = new MainRegularPresenter(network, null, null, new DeviceRepository(deviceApi), tokenManager, null, null);
        // The helper is not a constructor argument, so its shared instance is set on the field
        // directly.
        presenter.conduitModeLifeCycleHelper = ConduitModeLifeCycleHelper.getInstance();
        view = (MainRegularContract.View) Proxy.newProxyInstance(MainRegularContract.View.class.getClassLoader(),
                new Class<?>[]{MainRegularContract.View.class}, (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    return null;
                });
        presenter.attachView(view);
        return presenter;
    }

    /** The machine's frame as its notifications: 18 hex characters and CR LF each, the rest and CR LF last. */
    private static void machineAnswers(BluetoothGattCallback callback, Message frame) {
        StringBuilder hex = new StringBuilder();
        // For a byte, %02x writes two lowercase digits even when the value is negative, so every
        // byte is exactly two characters.
        for (byte b : frame.getBytes()) hex.append(String.format("%02x", b));
        // The characteristic carries only this UUID, with no properties or permissions; the
        // callback receives it as the one that changed.
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E"), 0, 0);
        // A 20-byte frame is 40 characters and goes out as chunks of 18, 18 and 4, each ending in
        // CR LF. The gatt argument is left null.
        for (int i = 0; i < hex.length(); i += 18) {
            tx.setValue((hex.substring(i, Math.min(hex.length(), i + 18)) + "\r\n").getBytes());
            callback.onCharacteristicChanged(null, tx);
        }
    }

    private boolean called(String name) {
        for (Object[] call : calls) if (name.equals(call[0])) return true;
        return false;
    }

    private void waitFor(String name) throws InterruptedException {
        // Polls up to 300 times at 10 ms, about three seconds, idling the main looper between
        // checks. It returns without failing when the call never comes, leaving the assertions to
        // report it.
        for (int i = 0; i < 300 && !called(name); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A washer W12 is started; the server's card creation fails, so the session stays with this machine. */
    private BluetoothGattCallback startW12(MainRegularPresenter presenter) throws InterruptedException {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:00:12");
        ActionItem item = new ActionItem();
        item.title = "W12";
        item.setWasher(true);
        // The device API refuses the card creation, and the failure reaches the view as
        // handleError, which the wait below looks for.
        presenter.useMachinePressed(item, device, null);
        waitFor("handleError");
        // Clearing here keeps the start-up calls out of the test's assertions, which then see only
        // what the machine's reply caused.
        calls.clear();
        return presenter.getBluetoothCallback();
    }

    /** A scan result of a machine advertising the app's service, and the manufacturer data given (if any). */
    private static ScanResult advertisement(String address, byte... manufacturerData) throws ReflectiveOperationException {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        // Advertising data is a list of length-prefixed records, where each length byte counts the
        // type byte and what follows it.
        record.write(new byte[]{2, 0x01, 0x06, 17, 0x07}, 0, 5);
        // The sixteen bytes of this record are written from 15 down to 0.
        for (int i = 15; i >= 0; i--) record.write(i);
        if (manufacturerData.length > 0) {
            // The length is the data plus three: the 0xFF type byte and the two bytes after it.
            // Five data bytes give a length of 8.
            record.write(manufacturerData.length + 3);
            record.write(new byte[]{(byte) 0xFF, (byte) 0x85, 0x06}, 0, 3);
            record.write(manufacturerData, 0, manufacturerData.length);
        }
        // The built bytes go through ScanRecord's own parser, looked up by reflection, so the
        // presenter reads a record built by the platform.
        ScanRecord scanRecord = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) record.toByteArray());
        // The signal strength of -60 and the zero timestamp are fixed values.
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), scanRecord, -60, 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aMachineWithoutManufacturerDataDoesNotStopTheTelemetryOfTheNextOnes() throws Exception {
        MainRegularPresenter presenter = presenter("{}");
        presenter.loadMachines();
        // The listener is read only after loadMachines has run.
        ScanCallback scan = presenter.getListener();

        // This first machine has no manufacturer record at all.
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement("AA:BB:CC:00:00:01"));
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement("AA:BB:CC:00:00:02", new byte[]{0, 0, 1, 2, 10}));

        List<String> reported = new ArrayList<>();
        for (Object[] call : calls) {
            if ("addTelemetryData".equals(call[0])) reported.add(((List<TelemetryData>) call[1]).get(0).getBluetoothAddress());
        }
        // Only the second machine's telemetry is reported, under its address without colons. The
        // first machine neither produces an entry nor keeps the second from being reported.
        assertEquals(java.util.Collections.singletonList("AABBCC000002"), reported);
    }

    @Test
    public void insufficientFundsAtTheMachineEndTheSession() throws InterruptedException {
        MainRegularPresenter presenter = presenter("{\"status\":\"Ok\",\"messageForUser\":\"Refunded\",\"newBalance\":10.0}");
        BluetoothGattCallback callback = startW12(presenter);

        // The public payload {1, 0} sets the insufficient-funds flag, and response code 0x05 marks
        // the frame as the answer to the virtual card.
        machineAnswers(callback, new MessageEncoder().formatLongerMessageFromServer(new byte[]{9}, (byte) 0x05, new byte[]{1, 0}, 0, 1));
        waitFor("vendStatus");

        // The returned card carries the machine's flag to the server.
        assertTrue(returnedCards.get(0).isInsufficientFunds());
        assertTrue(called("showMachineSelectedDialog"));
        assertTrue(called("disconnectMachine"));
        // The session ends without relaying any message and without showing savings.
        assertFalse(called("server.getMessageForDevice"));
        assertFalse(called("showSavings"));
    }

    @Test
    public void serverErrorShowsItsMessageAndStartsNoRelay() throws InterruptedException {
        MainRegularPresenter presenter = presenter("{\"status\":\"Error\",\"messageForUser\":\"Machine offline\",\"newBalance\":10.0}");
        BluetoothGattCallback callback = startW12(presenter);

        // The flag is clear here, so only the server's Error status leads to the machine error.
        machineAnswers(callback, new MessageEncoder().formatLongerMessageFromServer(new byte[]{9}, (byte) 0x05, new byte[]{0, 0}, 0, 1));
        waitFor("vendStatus");

        assertTrue(called("showMachineError"));
        assertFalse(called("server.getMessageForDevice"));
        assertFalse(called("showSavings"));
    }

    @Test
    public void aFailedRelayOfTheMachinesMessageEndsTheSessionWithTheError() throws InterruptedException {
        MainRegularPresenter presenter = presenter("{\"status\":\"Ok\",\"newBalance\":10.0}");
        BluetoothGattCallback callback = startW12(presenter);

        // The machine sends a message for the server (response 0x01); the server cannot be reached.
        machineAnswers(callback, new MessageEncoder().formatLongerMessageFromServer(new byte[]{9}, (byte) 0x01, new byte[]{0}, 0, 1));
        waitFor("vendStatus");

        // The presenter does try to relay the machine's message, and the device API fails it with
        // "not served".
        assertTrue(called("server.postResponseForDevice"));
        assertTrue(called("handleError"));
        assertTrue(called("disconnectMachine"));
        // That failure still ends the vend: the error is shown, the machine is disconnected and
        // vendStatus is reported.
        assertTrue(called("vendStatus"));
    }
}
