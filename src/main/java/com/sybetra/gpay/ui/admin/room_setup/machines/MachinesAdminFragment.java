/*
 * Lists a location's machines and nearby Bluetooth LE devices in two lists, lets an administrator
 * pick rows in each, and starts one GATT connection per Next click, handing it to the presenter.
 * The action name sets the mode: "setup" pairs a picked device with a picked machine, and any
 * other value sends a new Machine holding only the device address. Scanning runs from onResume to
 * onPause once permissions are granted. The presenter calls back into the view to show progress,
 * to connect a further device and, through unhighlightMachines, to end an attempt. That call
 * clears both highlights and, once no picked device is left, shows the completion message.
 */
package com.sybetra.gpay.ui.admin.room_setup.machines;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.ble_utils.BleScanSettings;
import com.sybetra.gpay.data.admin.Machine;
import com.sybetra.gpay.databinding.FragmentAdminMachinesBinding;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.machine_setup.setup_machines.MachineSetupAdminFragment;
import com.sybetra.gpay.ui.utils.BluetoothDeviceManager;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;
import activitystarter.Arg;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.BLUETOOTH;
import static android.Manifest.permission.BLUETOOTH_ADMIN;

public class MachinesAdminFragment extends BaseFragment<MachinesAdminContract.View, MachinesAdminContract.Presenter>
        implements MachinesAdminContract.View, MachineSetupAdminFragment.NavigationListener {

    private static final int  REQUEST_ENABLE_BT = 1;
    private static final int RC_BLUETOOTH = 182;
    public static final String SHOW_SCREEN_TAG = "SHOW_SCREEN_MACHINES_ADMIN_FRAGMENT_TAG";

    @Inject Bus mBus;
    @Inject LocalData localData;

    FragmentAdminMachinesBinding screen;

    @Arg boolean visibleBackButton;
    @Arg String locationId, actionName;


    BluetoothManager btManager;
    BluetoothAdapter btAdapter;
    /**
     * Buckets filled by sortActionItemsList, keyed by the number after the title prefix. As
     * TreeMaps they list devices in numeric order, and a repeated number keeps only the last item.
     */
    private Map<Integer, ActionItem> actionItemWashersMap;
    private Map<Integer, ActionItem> actionItemDryersMap;
    private Map<Integer, ActionItem> actionItemTMap;
    private Map<Integer, ActionItem> actionItemYMap;

    private ScanCallback mScanCallback;
    private BluetoothLeScanner mBluetoothScanner;
    private int countDownTime;
    private CountDownTimer countDownTimer;
    private ProgressDialog progressDialog;
    private ProgressDialog progress;
    private BluetoothGatt bluetoothGatt;
    private MachinesAdminAdapter machinesAdminAdapter = new MachinesAdminAdapter();
    private DeviceAdminAdapter deviceAdminAdapter = new DeviceAdminAdapter();

    /**
     * selectedActionItem is the device whose connection is under way; when secondAI is non-null,
     * it is the device connectToSecondMachine connects next.
     */
    private ActionItem selectedActionItem, secondAI;
    private Machine selectedMachine;
    /**
     * Adapter positions of the current device and machine, which unhighlightMachines uses to mark
     * and clear those rows.
     */
    private int selectedActionItemPosition, selectedMachinePosition;
    /**
     * Picked rows keyed by adapter position. An entry leaves the map when its connection starts,
     * so an empty map means no device is left to process.
     */
    private Map<Integer, ActionItem> selectedActionItems = new HashMap<>();
    private Map<Integer, Machine> selectedMachines = new HashMap<>();
    private ActionItem selectedRoomDevice;

    /**
     * Stores the three values under keys equal to the field names, which onCreateView reads back.
     */
    public static MachinesAdminFragment newInstance(boolean visibleBackButton, String locationId, String actionName) {

        MachinesAdminFragment fragment = new MachinesAdminFragment();

        Bundle args = new Bundle();
        args.putBoolean("visibleBackButton", visibleBackButton);
        args.putString("locationId", locationId);
        args.putString("actionName", actionName);
        fragment.setArguments(args);

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_admin_machines, container, false);

        Bundle args = getArguments();
        // getArguments must be non-null here, as newInstance ensures. A missing actionName becomes
        // "", which selects the send path in onMachineSetupNextClick.
        visibleBackButton = args.getBoolean("visibleBackButton");
        locationId = args.getString("locationId");
        actionName = args.getString("actionName", "");
        // btManager backs checkBleStatus, and btAdapter is the adapter that unhighlightMachines
        // restarts.
        btManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        btAdapter = btManager.getAdapter();
        // progressDialog covers a connection attempt; progress is the horizontal bar that
        // showProgress configures later.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.connecting_to_machine_progress_dialog));
        progress = new ProgressDialog(getActivity());
        screen.machinesNetwork.setLayoutManager(new LinearLayoutManager(getContext()));
        screen.machinesNetwork.setAdapter(machinesAdminAdapter);
        screen.machinesBluetooth.setLayoutManager(new LinearLayoutManager(getContext()));
        screen.machinesBluetooth.setAdapter(deviceAdminAdapter);
        presenter.getMachines(locationId);

        // A tap picks a row or, on a picked row, drops it again; the maps are keyed by position.
        deviceAdminAdapter.setInteractionItem((ai, position) -> {
            ai.setSelected(!ai.isSelected());
            if (ai.isSelected()) selectedActionItems.put(position, ai); else selectedActionItems.remove(position);
            deviceAdminAdapter.notifyItemChanged(position);
            setCanGoNext();
        });
        machinesAdminAdapter.setInteractionItem((machine, position) -> {
            machine.setSelectedMachine(!machine.isSelectedMachine());
            if (machine.isSelectedMachine()) selectedMachines.put(position, machine); else selectedMachines.remove(position);
            machinesAdminAdapter.notifyItemChanged(position);
            setCanGoNext();
        });
        screen.setListener(this);
        screen.nextButton.setOnClickListener(v -> onMachineSetupNextClick());
        // Both selection maps are still empty at this point, so Next starts disabled.
        setCanGoNext();

        return screen.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        screen.unbind();
    }

    /**
     * Next is enabled once a device is picked and, for "setup", a machine to pair it with.
     */
    private void setCanGoNext() {
        // Example: with actionName "firmware", one device picked and no machine, this is 1 > 0 &&
        // (true || false), so Next is enabled; in setup mode the same selection leaves it
        // disabled.
        screen.setCanGoNext(selectedActionItems.size() > 0 && (!actionName.equals("setup") || selectedMachines.size() > 0));
    }

    @Override
    public void onMachineSetupNextClick() {
        // Setup pairs a device with a machine; any other action name, including the empty default,
        // sends the device alone.
        if (actionName.equals("setup")) {
            setupMachines();
        } else {
            sendItem();
        }
    }

    @Override
    public void onMachineSetupBackClick() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Opens a GATT link to the picked device with autoConnect false, so the attempt is made once
     * rather than waiting for the device. The presenter's callback receives the link's events.
     * From API 23 the LE transport is requested explicitly, which keeps a dual-mode device from
     * being reached over classic Bluetooth. A null ai does nothing.
     */
    public void connectBluetooth(ActionItem ai, Machine machine) {
        if (ai != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                bluetoothGatt = ai.deviceFound.getBluetoothDevice().connectGatt(getActivity(), false, presenter.getBluetoothCallback(), BluetoothDevice.TRANSPORT_LE);
            } else {
                bluetoothGatt = ai.deviceFound.getBluetoothDevice().connectGatt(getActivity(), false, presenter.getBluetoothCallback());
            }
            // bluetoothGatt is kept so that unhighlightMachines, hideProgress and onDetach can
            // disconnect it.
            presenter.startConnection(bluetoothGatt, ai, machine);
        }
    }

    @Override
    public void connectToSecondMachine() {
        // Acts only in setup mode and only while secondAI holds a device. Clearing secondAI before
        // connecting means a repeated call does not connect twice.
        if (actionName.equals("setup")) {
            if (secondAI != null) {
                selectedActionItem = secondAI;
                secondAI = null; //null this ai item
                connectBluetooth(selectedActionItem, null);
            }
        }
    }

    /**
     * Takes the first picked device in the map's iteration order. It builds a new Machine that
     * holds the device address with colons removed and the action name as the firmware-update
     * request, then connects. Only one device is handled per call, and nothing happens when no
     * device is picked.
     */
    @Override
    public void sendItem() {

        Iterator<Integer> iterator = selectedActionItems.keySet().iterator();

        if (iterator.hasNext()) {
            Integer index = iterator.next();
            ActionItem ai = selectedActionItems.get(index);

            // The position is saved before the entry is removed, so unhighlightMachines can still
            // find the row later.
            selectedActionItemPosition = index;
            selectedActionItem = ai;

            Machine machine = new Machine();
            machine.setBluetoothAddress(ai.deviceFound.getBluetoothDevice()
                    .getAddress().replace(":", ""));
            machine.setRequestFirmwareUpdate(actionName);

            // The single-item chain removes the entry from selectedActionItems when it completes
            // on the io thread and runs connectBluetooth on the main thread.
            Observable.just(selectedActionItem)
                    .doOnError(Throwable::printStackTrace)
                    .doOnComplete(() -> {
                        iterator.remove();
                        selectedActionItems.remove(index);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aiTemp -> connectBluetooth(ai, machine));
        }
    }

    /**
     * Pairs the first picked machine with the first picked device. The machine gets the colon-free
     * device address and the action name, and the connection starts. Both entries are then
     * removed, so each Next click uses up one pair. A picked device always exists here because
     * setCanGoNext enables Next in setup mode only when both maps are non-empty.
     */
    private void setupMachines() {

        Iterator<Integer> iteratorMachine = selectedMachines.keySet().iterator();
        Iterator<Integer> iteratorActionItem = selectedActionItems.keySet().iterator();


        if (iteratorMachine.hasNext()) {

            Integer indexActionItem = iteratorActionItem.next();
            ActionItem actionItem = selectedActionItems.get(indexActionItem);

            selectedActionItemPosition = indexActionItem;


            Integer index = iteratorMachine.next();
            Machine m = selectedMachines.get(index);
            m.setBluetoothAddress(actionItem.deviceFound.getBluetoothDevice().getAddress().replace(":", ""));
            m.setRequestFirmwareUpdate(actionName);

            // These saved positions are what unhighlightMachines clears once this attempt ends.
            selectedMachinePosition = index;
            connectBluetooth(actionItem, m);

            iteratorMachine.remove();
            iteratorActionItem.remove();

            selectedActionItems.remove(indexActionItem);
            selectedMachines.remove(index);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start asks the presenter for both lists again.
        presenter.loadMachines();
        presenter.getDevices();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning follows the resumed state and is stopped in onPause.
        startScan();
    }

    @Override
    public void onPause() {
        super.onPause();

        stopScan();
    }

    @Override
    public void showProgressDialog(boolean isShowing) {
        if (isShowing) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showProgressDialogOnUI(boolean isShowing) {
        // Presenter callbacks can arrive off the main thread, and the dialog must be shown on it.
        getActivity().runOnUiThread(() -> showProgressDialog(isShowing));
    }

    @Override
    public int checkBleStatus(BluetoothDevice device) {
        // Returns a BluetoothProfile state, such as STATE_CONNECTED, for the device's GATT link.
        return btManager.getConnectionState(device, BluetoothProfile.GATT);
    }

    @Override
    public void disconnectMachine(BluetoothGatt gatt) {
        // A null gatt, meaning no connection was opened yet, is ignored.
        if (gatt == null) {
            return;
        }
        gatt.disconnect();
    }

    /**
     * Ends the current device attempt. It disconnects, marks the device unsuccessful and clears
     * both highlights. Once no selected devices remain, it restarts the adapter on the calling
     * (Bluetooth callback) thread and then shows the completion message. In setup mode it also
     * reloads the lists and restarts scanning, after the restart.
     */
    @Override
    public void unhighlightMachines() {

        disconnectMachine(bluetoothGatt);
        deviceAdminAdapter.getItems().get(selectedActionItemPosition).setSuccessful("false");
        //reset bluetooth adapter when finished, before the main thread goes on
        if (selectedActionItems.size() == 0) {
            BluetoothDeviceManager.restartAdapter(btAdapter);
        }

        getActivity().runOnUiThread(() -> {

            deviceAdminAdapter.getItems().get(selectedActionItemPosition).setSelected(false);
            deviceAdminAdapter.notifyItemChanged(selectedActionItemPosition);

            // Skipped when no machines were loaded, since selectedMachinePosition would then index
            // an empty list.
            if (machinesAdminAdapter.getItems().size() != 0) {
                machinesAdminAdapter.getItems().get(selectedMachinePosition).setSelectedMachine(false);
                machinesAdminAdapter.notifyItemChanged(selectedMachinePosition);
            }
            setCanGoNext();
            if (selectedActionItems.size() == 0) {
                new AlertDialog.Builder(context)
                .setMessage(getMessage())
                .setNegativeButton(getString(R.string.ok_button_title), null)
                .show();
            }
            // Setup mode reloads both lists and scans again, so the next pair can be picked from
            // fresh data.
            if (actionName.equals("setup")) {
                presenter.getMachines(locationId);
                startScan();
                presenter.loadMachines();
                presenter.getDevices();
            }
        });



    }

    @Override
    public void addMachines(List<Machine> machines) {
        // An empty result leaves the current machine rows in place.
        if (machines.size() > 0) {
            machinesAdminAdapter.updateMachinesList(machines);
        }
    }

    /**
     * Rebuilds the device list from scratch, replacing the buckets from the previous call with new
     * TreeMaps. In setup mode, titles starting with W, D, Y or T go to the numbered buckets, and
     * other items are kept first in arrival order. In any other mode every item goes through
     * sortActionItemsList, so an item whose title matches no prefix is left out.
     */
    @Override
    public void addDevices(List<ActionItem> actionItems) {

        ArrayList<ActionItem> items = new ArrayList<>();

        actionItemDryersMap = new TreeMap<>(Integer::compareTo);
        actionItemWashersMap = new TreeMap<>(Integer::compareTo);
        actionItemYMap = new TreeMap<>(Integer::compareTo);
        actionItemTMap = new TreeMap<>(Integer::compareTo);

        if (actionName.equals("setup")) {
            for (int i = 0; i < actionItems.size(); i++) {

                if (actionItems.get(i).title.startsWith("W") ||
                        actionItems.get(i).title.startsWith("WD") ||
                        actionItems.get(i).title.startsWith("D") ||
                        actionItems.get(i).title.startsWith("DD") ||
                        actionItems.get(i).title.startsWith("Y") ||
                        actionItems.get(i).title.startsWith("T")) {
                    sortActionItemsList(actionItems, i);
                } else {
                    items.add(actionItems.get(i));
                }
            }
            updateDevicesAdapter(items);
        } else {
            for (int i = 0; i < actionItems.size(); i++) {
                sortActionItemsList(actionItems, i);
            }
            updateDevicesAdapter(items);
        }
    }

    private void updateDevicesAdapter(ArrayList<ActionItem> items) {

        // Final order: unprefixed items (setup only), then W, then DD and Y together, then D, then
        // WD and T together. For example, titles W10, W2 and D1 give W2, W10, D1, because the keys
        // compare as numbers and not as text.
        items.addAll(actionItemWashersMap.values());
        items.addAll(actionItemYMap.values());
        items.addAll(actionItemDryersMap.values());
        items.addAll(actionItemTMap.values());

        // An empty result keeps the previous device rows.
        if (items.size() > 0) {
            deviceAdminAdapter.updateMachinesList(items);
        }
    }

    /**
     * Two-letter prefixes are tested before their one-letter stems, since "WD5" also starts with
     * "W"; "WD5" goes to the T bucket with key 5. A title whose remainder is not an integer, such
     * as "W" with an empty remainder, is logged and left out. DD3 and Y3 share key 3 in one
     * bucket, so the later one replaces the earlier.
     */
    private void sortActionItemsList(List<ActionItem> actionItems, int index) {

        String actionItemTitle = actionItems.get(index).title;

        if (actionItemTitle.startsWith("WD")) {
            try {
                int numberOfMachine = Integer.parseInt(actionItemTitle.substring(2));
                actionItemTMap.put(numberOfMachine, actionItems.get(index));
            } catch (NumberFormatException nfe) {
                Log.e("Parsing error", actionItemTitle.substring(2) + " is not a number MachinesAdminFragment");
            }
        } else if (actionItemTitle.startsWith("DD")) {
            try {
                int numberOfMachine = Integer.parseInt(actionItemTitle.substring(2));
                actionItemYMap.put(numberOfMachine, actionItems.get(index));
            } catch (NumberFormatException nfe) {
                Log.e("Parsing error", actionItemTitle.substring(2) + " is not a number MachinesAdminFragment");
            }
        } else if (actionItemTitle.startsWith("W")) {
            try {
                int numberOfMachine = Integer.parseInt(actionItemTitle.substring(1));
                actionItemWashersMap.put(numberOfMachine, actionItems.get(index));
            } catch (NumberFormatException nfe) {
                Log.e("Parsing error", actionItemTitle.substring(1) + " is not a number MachinesAdminFragment");
            }
        } else if (actionItemTitle.startsWith("D")) {
            try {
                int numberOfMachine = Integer.parseInt(actionItemTitle.substring(1));
                actionItemDryersMap.put(numberOfMachine, actionItems.get(index));
            } catch (NumberFormatException nfe) {
                Log.e("Parsing error", actionItemTitle.substring(1) + " is not a number MachinesAdminFragment");
            }
        } else if (actionItemTitle.startsWith("T")) {
            try {
                int numberOfMachine = Integer.parseInt(actionItemTitle.substring(1));
                actionItemTMap.put(numberOfMachine, actionItems.get(index));
            } catch (NumberFormatException nfe) {
                Log.e("Parsing error", actionItemTitle.substring(1) + " is not a number MachinesAdminFragment");
            }
        } else if (actionItemTitle.startsWith("Y")) {
            try {
                int numberOfMachine = Integer.parseInt(actionItemTitle.substring(1));
                actionItemYMap.put(numberOfMachine, actionItems.get(index));
            } catch (NumberFormatException nfe) {
                Log.e("Parsing error", actionItemTitle.substring(1) + " is not a number MachinesAdminFragment");
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getBluetoothLeScanner returns null while Bluetooth is off, so startScan and stopScan
        // check for null.
        mBluetoothScanner = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
    }

    /**
     * Once the user grants the permissions, EasyPermissions calls this method again through the
     * annotation. The scan filters depend on the local search-for-all-devices setting.
     */
    @AfterPermissionGranted(RC_BLUETOOTH)
    private void startScan() {

        String[] perms = {BLUETOOTH, BLUETOOTH_ADMIN, ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // The callback is kept so that stopScan stops this same scan.
            mScanCallback = presenter.getListener();
            if (mBluetoothScanner != null) {
                mBluetoothScanner.startScan(BleScanSettings.buildScanFilters(localData.isSearchForAllDevicesEnabled()), BleScanSettings.buildScanSettings(), mScanCallback);
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.need_to_enable_bluetooth_message), RC_BLUETOOTH, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on so that EasyPermissions can rerun the annotated startScan.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void stopScan() {
        // Does nothing when no scan was started or when onDetach has cleared the scanner.
        if (mBluetoothScanner != null && mScanCallback != null) {
            mBluetoothScanner.stopScan(mScanCallback);
        }
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public void showMessageDialog(String message) {
        getActivity().runOnUiThread(() -> new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(getString(R.string.ok_button_title), null)
                .setCancelable(true)
                .show());
    }

    @Override
    public void showProgress(int maxProgress) {
        progress.setMessage(getString(R.string.progress_message));
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setIndeterminate(false);
        progress.setMax(maxProgress);
        progress.setProgressNumberFormat(null);
        progress.setCancelable(false);
        progress.setProgress(0);
        progress.show();
        Log.e("showProgress", String.valueOf(maxProgress));

    }

    @Override
    public void increaseProgress(int value) {
        progress.setProgress(value);
    }

    @Override
    public void hideProgress() {
        if(progress != null){
            progress.dismiss();
            Log.e("progress", "cancel");
        } else {
            Log.e("progress", "not cancel");
        }
        getActivity().runOnUiThread(() -> {
            disconnectMachine(bluetoothGatt);
            deviceAdminAdapter.notifyDataSetChanged();
        });
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public String getMessage() {
        // Any action name other than setup or firmware, including an empty one, gets the
        // collection message.
        switch (actionName) {
            case "setup":
                return getString(R.string.update_setup_complete_message);
            case "firmware":
                return getString(R.string.firmware_setup_complete_message);
            default:
                return getString(R.string.collection_complete_message);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closes any open GATT link and drops the scanner when the fragment leaves its activity;
        // onAttach fetches the scanner again.
        disconnectMachine(bluetoothGatt);
        mBluetoothScanner = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.viewDestroyed();
    }
}
