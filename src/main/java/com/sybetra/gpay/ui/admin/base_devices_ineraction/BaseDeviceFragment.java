/*
 * Base screen for admin actions ("setup", "firmware", "collect") on nearby BLE machines: it scans
 * while resumed, lists found devices and network machines in two adapters supplied by subclasses,
 * and connects to selected devices through the presenter. Arguments from getBundle set the action
 * name, location and back-button flag in onCreate. onCreateView then clears the selection, asks to
 * enable Bluetooth, builds the dialogs and asks the presenter for machines and devices, which come
 * back through addMachines and addDevices. Selected devices sit in selectedActionItems keyed by
 * list position; sendItem connects to the lowest one, and unhighlightMachines removes each
 * finished one and shows the completion dialog once none remain. Callbacks that may arrive on the
 * Bluetooth thread post their UI work with runOnUiThread.
 */
package com.sybetra.gpay.ui.admin.base_devices_ineraction;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.ble_utils.BleScanSettings;
import com.sybetra.gpay.data.admin.Machine;
import com.sybetra.gpay.ui.admin.MachineSetup;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_bluetooth_recycler.AbstractBluetoothAdapter;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.machine_network_recycler.MachineNetworkAdapter;
import com.sybetra.gpay.ui.utils.BluetoothDeviceManager;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseDeviceFragment<V extends BaseDeviceContract.View, P extends BaseDeviceContract.Presenter<V>> extends BaseFragment<V, P> implements BaseDeviceContract.View {

    /**
     * Bundle keys shared by getBundle and onCreate; renaming one side without the other silently
     * drops that argument.
     */
    private static final String VISIBLE_BACK_BUTTON = "VISIBLE_BACK_BUTTON";
    private static final String LOCATION_ID = "LOCATION_ID";
    private static final String ACTION_NAME = "ACTION_NAME";

    protected CountDownTimer countDownTimer;
    private static final int RC_BLUETOOTH = 182;
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Indeterminate "connecting" dialog toggled by showProgressDialog, while progress below is the
     * horizontal dialog driven by showProgress and increaseProgress.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progress;
    private FirmwareUpdateDialog firmwareUpdateDialog;


    protected String actionName;
    private boolean visibleBackButton;
    protected String locationId;
    private BluetoothLeScanner mBluetoothScanner;
    private ScanCallback mScanCallback;
    @Inject
    LocalData localData;
    private MachineSetup machineSetup;

    /**
     * Title prefixes are tried in this order and the first match wins, so the two-letter ones must
     * come before their one-letter forms: with "W" first, "WD12" would match "W" and "D12" would
     * parse as hex 3346.
     */
    private static final List<String> prefixes = Arrays.asList("WD", "DD", "W", "D", "T", "Y");
    /**
     * Rebuilt by addDevices with one TreeMap per prefix, keyed by the id parsed from the device
     * title, so values come out in ascending id order.
     */
    private Map<String, Map<Integer, ActionItem>> prefixesMap = new HashMap();
    protected Map<Integer, ActionItem> actionItemWashersMap;
    protected Map<Integer, ActionItem> actionItemDryersMap;
    protected Map<Integer, ActionItem> actionItemTMap;
    protected Map<Integer, ActionItem> actionItemYMap;

    protected ActionItem selectedActionItem;
    /**
     * Second device queued for setup; connectToSecondMachine consumes it once and then clears it.
     */
    protected ActionItem secondAI;
    protected ActionItem selectedRoomDevice;
    protected int selectedActionItemPosition;
    protected int selectedMachinePosition;

    /**
     * Selected devices keyed by their position in the Bluetooth list; sendItem reads the position
     * back from the key, and unhighlightMachines removes entries as their work finishes.
     */
    protected SparseArray<ActionItem> selectedActionItems = new SparseArray<>();
    protected SparseArray<Machine> selectedMachines = new SparseArray<>();

    protected AbstractBluetoothAdapter machineBluetoothAdapter;
    protected MachineNetworkAdapter machinesNetworkAdapter;
    /**
     * Filled by sortActionItemsList: allMachines holds every device from the latest addDevices
     * call, newMachines only those with no known prefix or an id that fails to parse.
     */
    protected List<ActionItem> allMachines = new ArrayList<>();
    protected List<ActionItem> newMachines = new ArrayList<>();

    /**
     * GATT link from the latest connectBluetooth call; it is disconnected when a device finishes,
     * in hideProgress and in onDetach.
     */
    private BluetoothGatt bluetoothGatt;

    protected abstract MachineNetworkAdapter getMachinesNetworkAdapter();

    protected abstract AbstractBluetoothAdapter getMachineBluetoothAdapter();

    /**
     * Subclasses return true to list only devices whose titles match no known prefix.
     */
    protected boolean isOnlyUnfilteredDevices() {
        return false;
    }

    /**
     * Stops completion dialogs from stacking: set when one is shown, cleared when its OK button is
     * pressed, or at once for setup, which shows no dialog here.
     */
    private boolean actionCompleteDialogDisplayed = false;

    private BluetoothManager btManager;
    private BluetoothAdapter btAdapter;

    /**
     * Builds the arguments that onCreate reads back under the same keys.
     */
    protected static Bundle getBundle(String actionName, String locationId, boolean visibleBackButton) {

        Bundle bundle = new Bundle();
        bundle.putBoolean(VISIBLE_BACK_BUTTON, visibleBackButton);
        bundle.putString(LOCATION_ID, locationId);
        bundle.putString(ACTION_NAME, actionName);

        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapters are fetched only when arguments exist, so an instance needs a getBundle
        // bundle before onCreate for the list methods to have adapters.
        if (getArguments() != null) {

            Bundle bundle = getArguments();
            visibleBackButton = bundle.getBoolean(VISIBLE_BACK_BUTTON);
            locationId = bundle.getString(LOCATION_ID);
            actionName = bundle.getString(ACTION_NAME);
            machinesNetworkAdapter = getMachinesNetworkAdapter();
            machineBluetoothAdapter = getMachineBluetoothAdapter();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        resetData();

        btManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        btAdapter = btManager.getAdapter();
        // A null adapter means the device has no Bluetooth, and then no enable prompt is shown.
        if (btAdapter != null && !btAdapter.isEnabled()) {

            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
        // onStart sends the same two requests, so on first display both run twice.
        presenter.loadMachines();
        presenter.getDevices();

        // The dialogs are created here, so showProgressDialog, showProgress and the firmware
        // dialog methods rely on onCreateView having run first.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.connecting_to_machine_progress_dialog));

        progress = new ProgressDialog(getActivity());

        firmwareUpdateDialog = new FirmwareUpdateDialog(context);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void resetData() {
        selectedMachines.clear();
        selectedActionItems.clear();
        selectedActionItem = null;
        selectedRoomDevice = null;
        selectedActionItemPosition = 0;
        selectedMachinePosition = 0;
    }

    @SuppressLint("MissingPermission")
    public void connectBluetooth(ActionItem actionItem, Machine machine) {
        if (actionItem != null) {
            // The connectGatt overload that takes a transport exists only from API 23; there
            // TRANSPORT_LE forces an LE link, while older versions use the default transport.
            if (Build.VERSION.SDK_INT >= 23)
                bluetoothGatt = actionItem.deviceFound.getBluetoothDevice().connectGatt(getActivity(), false, presenter.getBluetoothCallback(), BluetoothDevice.TRANSPORT_LE);
            else
                bluetoothGatt = actionItem.deviceFound.getBluetoothDevice().connectGatt(getActivity(), false, presenter.getBluetoothCallback());

            // The presenter gets the new GATT handle with the device and machine; machine is null
            // when connecting the second setup device.
            presenter.startConnection(bluetoothGatt, actionItem, machine);
        }
    }

    @Override
    public void connectToSecondMachine() {
        // Only setup chains a second device, and secondAI is cleared before connecting, so a
        // repeated call does nothing.
        if (actionName.equals("setup")) {
            if (secondAI != null) {
                selectedActionItem = secondAI;
                secondAI = null;
                connectBluetooth(selectedActionItem, null);
            }
        }
    }


    @Override
    public void sendItem() {
        // With nothing selected the call does nothing.
        if (selectedActionItems.size() > 0) {
            // SparseArray keeps keys ascending, so keyAt(0) is the lowest selected position; with
            // keys {2, 5}, position 2 is connected first.
            int key = selectedActionItems.keyAt(0);
            ActionItem actionItem = selectedActionItems.get(key);
            selectedActionItemPosition = key;
            selectedActionItem = actionItem;

            Machine edgeMachine = new Machine();
            // Colons are stripped from the device address, so "AA:BB:CC:DD:EE:FF" is stored as
            // "AABBCCDDEEFF".
            edgeMachine.setBluetoothAddress(selectedActionItem.deviceFound.getBluetoothDevice().getAddress().replace(":", ""));

            // The action name is stored as the machine's firmware update request value.
            edgeMachine.setRequestFirmwareUpdate(actionName);

            // The item is emitted on the io scheduler but observed on the main thread, so
            // connectBluetooth and connectGatt run on the main thread.
            Observable.just(selectedActionItem)
                    .doOnError(Throwable::printStackTrace)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ai -> connectBluetooth(ai, edgeMachine), e -> Log.e("BaseDeviceFragment-", e.getMessage()));

        }
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.loadMachines();
        presenter.getDevices();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning runs only while the fragment is resumed; onPause stops it with the same
        // callback.
        startScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopScan();
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showNoUpdatesDialog() {
        // Clears only the Bluetooth list highlight; when the list is not empty, the stored
        // position has to be within its range.
        final List<ActionItem> list = machineBluetoothAdapter.getItems();
        final int pos = selectedActionItemPosition;
        if (!list.isEmpty()) {
            list.get(pos).setSelected(false);
            machineBluetoothAdapter.notifyItemChanged(pos);
        }
        showMessageDialog(getString(R.string.no_firmware_updates));

    }


    @Override
    public void showProgressDialogOnUI(boolean show) {
        getActivity().runOnUiThread(() -> showProgressDialog(show));
    }

    @Override
    public int checkBleStatus(BluetoothDevice device) {
        // Returns a BluetoothProfile connection state, such as STATE_CONNECTED, for the GATT
        // profile of the device.
        return btManager.getConnectionState(device, BluetoothGatt.GATT);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void disconnectMachine(BluetoothGatt bluetoothGatt) {
        // A null handle is ignored, so calling this before any connection does nothing.
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.disconnect();
    }

    @Override
    public void unhighlightMachines(String message) {
        // Runs once for each finished device: the link is dropped first, then the selection and
        // highlights are updated.
        disconnectMachine(bluetoothGatt);

        final List<ActionItem> list = machineBluetoothAdapter.getItems();
        final List<Machine> machineList = machinesNetworkAdapter.getItems();
        // Positions are copied before posting, so the UI runnable uses the values from the time of
        // this call even if sendItem changes them in the meantime.
        final int posAI = selectedActionItemPosition;
        final int posM = selectedMachinePosition;

        if(selectedActionItem != null) {
            selectedActionItem.setSuccessful(message == null ? "false" : "true");
        }
        // The finished item is removed by value; if it is no longer in the array, nothing is
        // removed.
        if (selectedActionItems.indexOfValue(selectedActionItem) >= 0) selectedActionItems.removeAt(selectedActionItems.indexOfValue(selectedActionItem));
        // The adapter restarts once no selected device is left, on the calling (Bluetooth
        // callback) thread, before the main thread goes on.
        if (selectedActionItems.size() == 0) {
            BluetoothDeviceManager.restartAdapter(btAdapter);
        }

        getActivity().runOnUiThread(() -> {
            // Bounds are checked because addDevices or addMachines may have replaced the lists
            // before this runnable runs.
            if (!list.isEmpty() && posAI < list.size()) {
                list.get(posAI).setSelected(false);
                machineBluetoothAdapter.notifyItemChanged(posAI);
            }

            if (!machineList.isEmpty() && posM < machineList.size()) {
                machineList.get(posM).setSelectedMachine(false);
                machinesNetworkAdapter.notifyItemChanged(posM);
            }

            // The dialog and select-all text are updated only after the last selected device has
            // finished; the flag blocks a second dialog while one is still open.
            if (selectedActionItems.size() == 0) {
                if(!actionCompleteDialogDisplayed) {
                    actionCompleteDialogDisplayed = true;
                    showDialog(message);
                }
                setSelectedAllText();
            }

            // Setup reloads the location's machines and the device list and starts scanning again,
            // so the finished device's new state shows up.
            if (actionName.equals("setup")) {
                presenter.getMachines(locationId);
                startScan();
                presenter.loadMachines();
                presenter.getDevices();
            }
        });
    }

    /**
     * A null message means success: firmware and collect show getMessage, otherwise a fixed
     * failure text; setup hands the message on to the next step. Any other action name shows
     * nothing.
     */
    private void showDialog(String message) {
        switch (actionName) {
            case "firmware":
                new AlertDialog.Builder(context)
                        .setMessage(message == null
                                ? getMessage()
                                : context.getString(R.string.firmware_update_failed))
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            actionCompleteDialogDisplayed = false;
                            dialog.dismiss();
                        })
                        .show();
                break;
            case "setup":
                actionCompleteDialogDisplayed = false;
                if (displaySetupComplete()) {
                    // machineSetup is set only when the host activity implements MachineSetup.
                    machineSetup.onMachineSetupNextClick(message);
                }
                break;
            case "collect":
                new AlertDialog.Builder(context)
                        .setMessage(message == null
                                ? getMessage()
                                : context.getString(R.string.collection_failed))
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            actionCompleteDialogDisplayed = false;
                            dialog.dismiss();
                        })
                        .show();
                break;
        }
    }

    /**
     * Hook that lets subclasses skip the setup next step.
     */
    protected boolean displaySetupComplete() {
        return true;
    }

    protected abstract void setSelectedAllText();

    @Override
    public void addMachines(List<Machine> machineList) {
        // An empty list is ignored, so the previous machines stay listed.
        if (!machineList.isEmpty()) {
            machinesNetworkAdapter.updateMachinesList(machineList);
        }
    }

    @Override
    public void addDevices(List<ActionItem> newItems) {
        // The maps and lists are rebuilt from scratch on each call, so devices no longer reported
        // drop out.
        prefixesMap.clear();
        for (String prefix : prefixes) {
            prefixesMap.put(prefix, new TreeMap<>(Integer::compareTo));
        }
        newMachines.clear();
        allMachines.clear();

        sortActionItemsList(newItems);
        List<ActionItem> visibleMachines = new ArrayList<>();

        // Unfiltered mode lists only unprefixed devices. Setup lists every device in arrival
        // order. Other actions list only prefixed devices, in ascending id within each prefix and
        // with prefixes in HashMap iteration order.
        if (isOnlyUnfilteredDevices()) {
            // Unfiltered devices. Only new machines.
            visibleMachines.addAll(newMachines);
        } else {
            if (actionName.equals("setup")) {
                visibleMachines.addAll(allMachines);
            } else {
                for (Map<Integer, ActionItem> actionItemMap : prefixesMap.values()) {
                    visibleMachines.addAll(actionItemMap.values());
                }
            }
        }

        updateDevicesAdapter(visibleMachines);

    }

    private void sortActionItemsList(List<ActionItem> newItems) {
        for (ActionItem actionItem : newItems) {
            boolean found = false;
            String deviceId = actionItem.title;
            for (String prefix : prefixes) {
                if (deviceId.startsWith(prefix)) {
                    try {
                        // For example, "W1A:2B" matches "W", "1A:2B" becomes "1A2B" and parses as
                        // hex 6699. A later device with the same prefix and id replaces the
                        // earlier one in the map, while allMachines keeps both.
                        int id = Integer.valueOf(deviceId.substring(prefix.length()).replaceAll(":", ""), 16);
                        prefixesMap.get(prefix).put(id, actionItem);

                        allMachines.add(actionItem);
                        found = true;
                    } catch (NumberFormatException e) {
                        Log.e("Parsing error", deviceId.substring(prefix.length()) + " is not a number " + getClass().getName());
                    }
                    break;
                }
            }
            if (!found) {
                newMachines.add(actionItem);
                allMachines.add(actionItem);
            }
        }
    }

    private void updateDevicesAdapter(List<ActionItem> visibleMachines) {
        machineBluetoothAdapter.updateList(visibleMachines);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        BluetoothAdapter bluetoothAdapter = ((BluetoothManager)getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The scanner is null while Bluetooth is off; startScan fetches it again.
        mBluetoothScanner = bluetoothAdapter.getBluetoothLeScanner();

        if (context instanceof MachineSetup) {
            machineSetup = (MachineSetup) context;
        }
    }

    /**
     * EasyPermissions calls this again once every RC_BLUETOOTH permission is granted, which works
     * only because onRequestPermissionsResult forwards the result below.
     */
    @AfterPermissionGranted(RC_BLUETOOTH)
    private void startScan() {
        final String[] permissions = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(getContext(), permissions)) {
            // The callback is fetched again on each start and kept, so stopScan passes the same
            // object.
            mScanCallback = presenter.getListener();
            if (mBluetoothScanner == null) mBluetoothScanner = btAdapter.getBluetoothLeScanner();
            if (mBluetoothScanner != null) {

                // The scan filters depend on the "search for all devices" setting read from
                // LocalData.
                mBluetoothScanner.startScan(BleScanSettings.buildScanFilters(localData.isSearchForAllDevicesEnabled()), BleScanSettings.buildScanSettings(), mScanCallback);
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.need_to_enable_bluetooth_message), RC_BLUETOOTH, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @SuppressLint("MissingPermission")
    private void stopScan() {
        // Does nothing if no scan was started with a callback.
        if (mBluetoothScanner != null && mScanCallback != null) {
            mBluetoothScanner.stopScan(mScanCallback);
        }
    }

    @Override
    public void showMessageDialog(String message) {
        // Posted to the UI thread so Bluetooth callbacks can call it directly.
        getActivity().runOnUiThread(() -> new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(getString(R.string.ok_button_title), null)
                .setCancelable(true)
                .show());
    }


    @Override
    public void showProgress(int updateFileSize) {
        // Runs on the calling thread, unlike the firmware dialog methods, so callers must be on
        // the main thread. The maximum is the update file size, so increaseProgress takes a count
        // in the same unit, and the null number format hides the "current/max" text.
        progress.setMessage(getString(R.string.progress_message));
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setIndeterminate(false);
        progress.setMax(updateFileSize);
        progress.setProgressNumberFormat(null);
        progress.setCancelable(false);
        progress.setProgress(0);
        progress.show();
        Log.e("showProgress", String.valueOf(updateFileSize));
    }

    @Override
    public void showFirmwareUpdateDialog(int count, int countProgress, int currentMax) {
        getActivity().runOnUiThread(() ->
                firmwareUpdateDialog.show(count, countProgress, currentMax));
    }

    @Override
    public void increaseFirmwareUpdateProgress(int progress) {
        getActivity().runOnUiThread(() ->
                firmwareUpdateDialog.increaseProgress(progress));
    }

    @Override
    public void hideFirmwareUpdateDialog() {
        getActivity().runOnUiThread(() ->
                firmwareUpdateDialog.hide());
    }

    @Override
    public void increaseProgress(int currentProgressSize) {
        progress.setProgress(currentProgressSize);
    }

    @Override
    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
            Log.e("progress", "cancel");
        }
        else {
            Log.e("progress", "not cancel");
        }
        // Disconnecting and refreshing the list are posted to the UI thread after the dialog is
        // dismissed.
        getActivity().runOnUiThread(() -> {
            disconnectMachine(bluetoothGatt);

            machineBluetoothAdapter.notifyDataSetChanged();
        });
    }


    /**
     * Any other action, "collect" included, gets the collection message.
     */
    public String getMessage() {
        switch (actionName) {
            case "setup":
                return getString(R.string.update_setup_complete_message);
            case "firmware":
                return getString(R.string.firmware_setup_complete_message);
        }
        return getString(R.string.collection_complete_message);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        disconnectMachine(bluetoothGatt);
        // Dropping the scanner makes a later stopScan call skip the scanner.
        mBluetoothScanner = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told the view is gone after the framework teardown.
        presenter.viewDestroyed();
    }
}
