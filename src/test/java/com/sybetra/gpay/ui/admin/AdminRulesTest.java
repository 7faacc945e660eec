/*
 * Drives the admin presenters and the accounts adapter directly, with no activity. Each presenter
 * gets a java.lang.reflect.Proxy as its view, and that proxy either logs every call with its
 * arguments into calls or keeps only the latest machine list handed to addDevices. Bluetooth
 * objects come from Robolectric's default adapter and its shadows, scan results are built from raw
 * advertisement bytes, and a proxy DeviceApi feeds the firmware upload one canned message. The
 * presenter's callbacks are then invoked by hand in the order a connection would produce them, and
 * the assertions read what was logged.
 */
package com.sybetra.gpay.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sybetra.gpay.R;
import com.sybetra.gpay.ble_utils.EmptyScanRecord;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.data.admin.Machine;
import com.sybetra.gpay.data.device.DeviceApi;
import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.data.device.models.DeviceMessage;
import com.sybetra.gpay.data.machines.DeviceFound;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection.FirmwareCollectionContract;
import com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection.FirmwareCollectionPresenter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_account.accounts_recycler.AccountsAdapter;
import com.sybetra.gpay.ui.admin.room_setup.machines.MachinesAdminContract;
import com.sybetra.gpay.ui.admin.room_setup.machines.MachinesAdminPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Response;

/** The rules the admin machine jobs rest on: firmware progress, which machines go, setup picks. */
@RunWith(RobolectricTestRunner.class)
public class AdminRulesTest {

    /**
     * Every call the recording view receives, as the method name followed by Arrays.toString of
     * its arguments, for instance "setControlButtonEnabled[false]"; the assertions compare against
     * this exact order.
     */
    private final List<String> calls = new ArrayList<>();
    /** Held here: presenters keep their view weakly. */
    private FirmwareCollectionContract.View view;
    /**
     * Keeps the room-setup presenter's listing proxy reachable for the whole test, as view does
     * for the firmware presenter.
     */
    private MachinesAdminContract.View modulesView;

    /** A firmware screen that writes down what the presenter asks of it. */
    private FirmwareCollectionContract.View recordingView() {
        // The proxy is stored in view before it is returned. Methods returning int get 0 and those
        // returning boolean get false, because a handler that returns null for a primitive return
        // type makes the call throw NullPointerException on unboxing; every other method gets
        // null.
        return view = (FirmwareCollectionContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FirmwareCollectionContract.View.class}, (proxy, method, args) -> {
                    // args is null for a method with no parameters, which is then logged by its
                    // name alone.
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
                });
    }

    @Test
    public void firmwareButtonsFollowTheSelectionAndControlOpensTheFirstSelected() {
        // Null collaborators are enough here, since selection changes and the control click only
        // reach the view.
        FirmwareCollectionPresenter presenter = new FirmwareCollectionPresenter(null, null, null, null);
        presenter.attachView(recordingView());

        presenter.setupView();
        // Read as selection counts, the expected list gives one firmware-button call and one
        // control-button call per change after setupView's first call: 0 leaves both off, 1 turns
        // both on, and 3 keeps the firmware button on while control goes off, so control needs
        // exactly one selection.
        presenter.onSelectionChange(0);
        presenter.onSelectionChange(1);
        presenter.onSelectionChange(3);
        ActionItem item = new ActionItem();
        // The click must hand the same ActionItem on to navigateMachineControlFragment; the log
        // compares it through its toString.
        presenter.onMachineControlClick(item);

        assertEquals(Arrays.asList("setControlButtonEnabled[false]",
                "setEnableUpdateFirmwareButton[false]", "setControlButtonEnabled[false]",
                "setEnableUpdateFirmwareButton[true]", "setControlButtonEnabled[true]",
                "setEnableUpdateFirmwareButton[true]", "setControlButtonEnabled[false]",
                "navigateMachineControlFragment[" + item + "]"), calls);
    }

    @Test
    public void firmwarePackageShowsItsNumberOfTheCountAndTheBytesSentOfIt() throws Exception {
        // The shared tail of the three UUIDs below; the service, the notify characteristic and the
        // write characteristic differ only in their first eight hex digits.
        String uart = "-B5A3-F393-E0A9-E50E24DCCA9E";
        // Gson builds the message the proxy API returns: messageForUser "3/10" and a payload of
        // 100 zero bytes in Base64 without line breaks, which the dialog later reports as count
        // 10, package 3 and 100 bytes.
        DeviceMessage message = new Gson().fromJson("{\"messageID\":\"M1\",\"messageForUser\":\"3/10\",\"payload\":\""
                + Base64.encodeToString(new byte[100], Base64.NO_WRAP) + "\"}", DeviceMessage.class);
        // Only requestFirmwareUpdate answers with an Observable of a successful Response with no
        // body; every other API method returns the same Single of the message, so the presenter
        // and the DeviceRepository built on this api receive the same package.
        DeviceApi api = (DeviceApi) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DeviceApi.class},
                (proxy, method, args) -> method.getName().equals("requestFirmwareUpdate")
                        ? Observable.just(Response.success(null)) : Single.just(message));
        FirmwareCollectionPresenter presenter = new FirmwareCollectionPresenter(null, null, api, new DeviceRepository(api));
        presenter.attachView(recordingView());

        // The same address as the machine's Bluetooth address below, written with colons.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        BluetoothGattCallback callback = presenter.getBluetoothCallback();
        BluetoothGatt gatt = device.connectGatt(RuntimeEnvironment.getApplication(), false, callback, BluetoothDevice.TRANSPORT_LE);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("6E400001" + uart), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(UUID.fromString("6E400003" + uart),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the Bluetooth client characteristic configuration descriptor, the one written
        // to switch notifications on for the notify characteristic.
        tx.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(tx);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("6E400002" + uart),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Registers the service on the shadow, so discoverServices finds it.
        shadowOf(gatt).addDiscoverableService(service);

        Machine machine = new Machine();
        machine.setBluetoothAddress("AABBCCDDEE01");
        machine.setRequestFirmwareUpdate("firmware");
        // startConnection precedes the callbacks, in the order of a real connection: the presenter
        // gets the item with firmware "1.0.0" and the machine with its address without colons and
        // its requestFirmwareUpdate value, then services are discovered, then the descriptor write
        // succeeds.
        presenter.startConnection(gatt, ActionItem.newInstance(new DeviceFound(device, 0, new EmptyScanRecord(), 0, 0),
                "W1", "1.0.0", true, false), machine);
        gatt.discoverServices();
        // Both callbacks are invoked directly with GATT_SUCCESS, so the test decides when
        // discovery and the descriptor write finish.
        callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        callback.onDescriptorWrite(gatt, tx.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")),
                BluetoothGatt.GATT_SUCCESS);

        // Up to 500 rounds of running queued main-looper tasks and sleeping 10 ms, about 5 seconds
        // in all, stopping as soon as the first progress step is logged; the sleep gives work on
        // other threads time to post its result.
        for (int i = 0; i < 500 && !calls.contains("increaseFirmwareUpdateProgress[64]"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Package 3 of 10, 100 bytes long; the first segment carries 64 of them.
        assertTrue(calls.toString(), calls.contains("showFirmwareUpdateDialog[10, 3, 100]"));
        assertTrue(calls.toString(), calls.contains("increaseFirmwareUpdateProgress[64]"));
    }

    @Test
    public void scanListsEachMachineWhateverItsCoinsVersionOrName() {
        List<String> listed = new ArrayList<>();
        FirmwareCollectionPresenter presenter = new FirmwareCollectionPresenter(null, null, null, null);
        presenter.attachView(view = listing(FirmwareCollectionContract.View.class, listed));
        presenter.loadMachines();
        // The callback is read after loadMachines, and the scan results are fed to it directly.
        ScanCallback scan = presenter.getListener();
        // A device that gives no name, a machine with 8 coins, a machine on firmware 1.8.0.
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement("AA:BB:CC:DD:EE:01", null, 0, 1, 2, 10));
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement("AA:BB:CC:DD:EE:02", "W2", 8, 1, 2, 10));
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement("AA:BB:CC:DD:EE:03", "D3", 0, 1, 8, 0));
        // Only the last addDevices list is kept, so this is the list after the third result: the
        // nameless device is absent, the 8-coin machine is present, and versions read
        // major.minor.patch, so bytes 1, 2, 10 give "1.2.10".
        assertEquals(Arrays.asList("W2 1.2.10", "D3 1.8.0"), listed);
    }

    @Test
    public void roomSetupListsAModuleOnFirmwareWithAMinorOfEight() {
        List<String> listed = new ArrayList<>();
        // The same fixture as the scan test, on the room-setup presenter: a minor version of 8
        // must not keep a module off its list.
        MachinesAdminPresenter presenter = new MachinesAdminPresenter(null, null, null);
        presenter.attachView(modulesView = listing(MachinesAdminContract.View.class, listed));
        presenter.loadMachines();
        presenter.getListener().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement("AA:BB:CC:DD:EE:03", "D3", 0, 1, 8, 0));
        assertEquals(Arrays.asList("D3 1.8.0"), listed);
    }

    /** A machines screen that writes down each list it is given, a row as its title and version. */
    private <T> T listing(Class<T> screen, List<String> listed) {
        // Only addDevices is recorded; the list is cleared first, so after several calls it holds
        // the latest list, one "title versionName" entry per ActionItem. Boolean methods answer
        // false and all others null.
        return screen.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{screen}, (proxy, method, args) -> {
            if (method.getName().equals("addDevices")) {
                listed.clear();
                for (Object item : (List<?>) args[0]) {
                    listed.add(((ActionItem) item).title + " " + ((ActionItem) item).versionName);
                }
            }
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    /** An advertisement with the machines' manufacturer data: coins, busy, 0, firmware version. */
    private static ScanResult advertisement(String address, String name, int coins, int major, int minor, int patch) {
        // setName takes null as well, which builds a device that reports no name.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        // coins lands at index 7 and major, minor and patch at indexes 10 to 12; each is cast to
        // byte, so values above 127 become negative. The record goes through
        // ScanRecord.parseFromBytes and is paired with an RSSI of -60 and a timestamp of 0.
        byte[] record = {2, 0x01, 0x06, 9, (byte) 0xFF, (byte) 0x85, 0x06, (byte) coins, 0, 0,
                (byte) major, (byte) minor, (byte) patch, 0, 0, 0};
        return new ScanResult(device, ScanRecord.parseFromBytes(record), -60, 0);
    }

    @Test
    public void setupStepPicksOneAccountATapOnThePickedOneClearsIt() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        int[] changes = {0};
        // The listener counts every selection change in changes, a one-element array so the lambda
        // can write to it.
        AccountsAdapter adapter = new AccountsAdapter(() -> changes[0]++);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(context);
        parent.addView(list);
        // Gson reads the two accounts, A1 and A2, from JSON.
        adapter.updateAccountsList(Arrays.asList(new Gson().fromJson(
                "[{\"accountID\":\"A1\",\"name\":\"One\"},{\"accountID\":\"A2\",\"name\":\"Two\"}]", Account[].class)));
        // A RecyclerView creates no rows until it is measured and laid out; 1000 by 1000 leaves
        // room for both.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);

        // Rows are clicked through their views, and the looper is idled so anything the click
        // posts has run before the selection is read. Picking A1 after A2 replaces the pick rather
        // than adding a second one.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A2", adapter.getSelectedAccount().getAccountID());
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A1", adapter.getSelectedAccount().getAccountID());
        // Clicking the picked row again clears the pick; the counter then shows 3, one each for
        // the first pick, the change and the clear.
        adapter.onItemClick(0);
        assertNull(adapter.getSelectedAccount());
        assertEquals(3, changes[0]);
    }
}
