/*
 * Lists a location's machines from the server and nearby Bluetooth LE devices, then relays a
 * message exchange between the server and one connected machine. Server calls return Rx streams
 * that feed view callbacks on the main thread, and scan results reach the device list through
 * mSubject. After connect, service discovery and the notification descriptor write,
 * onDescriptorWrite opens a session and picks a request from the machine's requestFirmwareUpdate
 * value. Each server message is hex-encoded, cut into chunks and written one at a time. Each
 * machine answer is rebuilt from notifications and is posted back, triggers the next segment, or
 * fetches the next message until the server reports messaging done. The session state
 * (sessionOpen, offset, messagingDone, messageId, actionType) lives in fields that the GATT
 * callback and the Rx subscribers both read and write.
 */
package com.sybetra.gpay.ui.admin.base_devices_ineraction;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import com.google.gson.Gson;
import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.Constants;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.ErrorHandler;
import com.sybetra.gpay.data.admin.AdminApi;
import com.sybetra.gpay.data.admin.Location;
import com.sybetra.gpay.data.admin.Machine;
import com.sybetra.gpay.data.device.DeviceApi;
import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.data.device.models.DeviceMessage;
import com.sybetra.gpay.data.device.models.DevicePostBody;
import com.sybetra.gpay.data.machines.DeviceFound;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.room_setup.AdminMessageEncoder;
import com.sybetra.gpay.ui.regularUser.machinesDetail.Message;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MessageEncoder;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MessageReader;
import com.sybetra.gpay.ui.utils.BluetoothDeviceManager;
import com.sybetra.gpay.ui.utils.BluetoothManagerUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.Response;

/**
 * Every piece of session state is a single field (gatt, characteristics, offset, write queue), so
 * one presenter tracks at most one machine session at a time.
 */
public class BaseDevicePresenter<V extends BaseDeviceContract.View> extends MvpNullObjectBasePresenter<V> implements BaseDeviceContract.Presenter<V> {

    private OnGetLocationsListener onGetLocationsListener;
    private OnGetMachinesListener onGetMachinesListener;
    /**
     * Set by startConnection. Writes and the service lookup go through this field rather than
     * through the gatt argument of each callback.
     */
    private BluetoothGatt bluetoothGatt;
    /**
     * Filled in onServicesDiscovered. writeNextValueFromQueue uses writeCharacteristic directly,
     * so a write may only be queued after discovery has found it.
     */
    private BluetoothGattCharacteristic readCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Holds every request and the scan subscription so viewDestroyed can cancel them together.
     * Once disposed, it disposes anything added to it later.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private AdminApi adminApi;
    private DeviceApi deviceApi;
    private DeviceRepository deviceRepository;
    /**
     * The connected device's address without colons. It is used for every device request and every
     * post during the session.
     */
    private String deviceId;
    /**
     * The machine to act on in the next session. onDescriptorWrite clears it once the request is
     * chosen.
     */
    private Machine machine;
    /**
     * The message being sent in segments. sendSARPayload reads it again each time the machine
     * acknowledges a segment.
     */
    private DeviceMessage deviceMessageResponse;
    private static final char[] delimiters = {':', ' ', '.', '.', ':'};
    /**
     * A publish subject: subscribers only get values emitted after they subscribe, which is why
     * getDevices re-emits the cached devices.
     */
    private Subject<DeviceFound> mSubject = PublishSubject.create();
    /**
     * The last done flag from the server. It is read when the machine confirms a backend response,
     * to decide between fetching the next message and ending the session.
     */
    private boolean messagingDone;
    /**
     * The error text from the last server post response, handed to unhighlightMachines when the
     * session ends.
     */
    private String messageError = null;
    /**
     * Byte position of the next SAR segment inside the current payload. It is reset to 0 when the
     * device answers with command response 3 and when the link drops.
     */
    private int offset = 0;
    /**
     * Set just before each device request. It decides between the firmware dialog and plain
     * progress in getMessageForDevice, sendSARPayload and endSessionOnError, and selects the error
     * path in getMessageForDevice.
     */
    private ACTION_TYPE actionType;
    private Map<Integer, ActionItem> actionItemDryersMap;
    private Map<Integer, ActionItem> actionItemWashersMap;
    /**
     * Rebuilt on each getMachines result and keyed by the number after the name prefix. TreeMap
     * keeps ascending numeric order, and a repeated number keeps only the machine put last.
     */
    private Map<Integer, Machine> machinesDryersMap;
    private Map<Integer, Machine> machinesWashersMap;
    private Map<Integer, Machine> stackWasherDryerMap;
    private Map<Integer, Machine> stackDryersMap;
    /**
     * ID of the current server message. When it is set, it is copied into each post back to the
     * server.
     */
    private String messageId;
    /**
     * The item of the current connection. It is used by the failed-connect path and by the
     * admin-data command.
     */
    private ActionItem actionItem;

    /**
     * One value for each request method that starts a message exchange with the server.
     */
    private enum ACTION_TYPE {
        MACHINE_SETUP,
        FIRMWARE_UPDATE,
        CASH_REMOVED
    }

    /**
     * Byte ranges in the manufacturer data, with the start inclusive and the end exclusive as
     * Arrays.copyOfRange takes them: bytes 0-1 for coins and bytes 3-5 for the version.
     */
    private static final int START_HAS_COINS_INDEX_DATA = 0;
    private static final int END_HAS_COINS_INDEX_DATA = 2;
    private static final int START_VERSION_INDEX_DATA= 3;
    private static final int END_VERSION_INDEX_DATA= 6;
    /**
     * Size of a full notification and of every write chunk except the last.
     */
    private static final int MAX_CHARACTERISTIC_LENGTH = 20;

    /**
     * Chunks waiting to be written. Only one GATT write is in flight at a time, tracked by
     * isWriting.
     */
    private Queue<byte[]> writeQueue = new LinkedList<>();

    /**
     * Lock for writeQueue. Wherever both locks are held, isWritingSync is taken first, so keep
     * that order.
     */
    private Object writeQueueSync = new Object();
    private boolean isWriting = false;
    private Object isWritingSync = new Object();

    /**
     * True from startConnection until the link reports connected. A disconnect while it is set is
     * treated as a failed connect rather than a lost session.
     */
    private boolean startConnection = false;
    /** True while a session relayed to the server runs on the connected machine. */
    private boolean sessionOpen;

    public BaseDevicePresenter(AdminApi adminApi, DeviceApi deviceApi, DeviceRepository deviceRepository) {
        this.adminApi = adminApi;
        this.deviceApi = deviceApi;
        this.deviceRepository = deviceRepository;
    }

    /**
     * Optional. Without it, getLocations results are dropped, because that method reports only to
     * this listener.
     */
    public void setOnGetLocationsListener(OnGetLocationsListener onGetLocationsListener){
        this.onGetLocationsListener = onGetLocationsListener;
    }

    /**
     * Optional. getMachines still fills the view when it is unset.
     */
    public void setOnGetMachinesListener(OnGetMachinesListener onGetMachinesListener){
        this.onGetMachinesListener = onGetMachinesListener;
    }

    @Override
    public void getMachines(String locationID) {
        // Fetches a location's machines, retries once on a timeout, normalises each machine and
        // sorts them by Machine's natural ordering before grouping. An unsuccessful or bodiless
        // response is filtered out, so toSortedList emits an empty list and the view gets no
        // machines. A stream error is only printed.
        mCompositeDisposable.add(
                adminApi.getMachines(locationID)
                .doOnSubscribe(this::manageViewDisposables)
                .filter(this::isValidResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS)
                .retry(this::onTimeout)
                .doOnTerminate(() -> Log.e("ADMIN", "getMachines()"))
                .flatMap(this::emitListByItem)
                .map(machine -> machine.changeMachineNameIfNeed(machine))
                .toSortedList()
                .subscribe(machines -> {
                    // New maps are created for each result, so an earlier result never leaks into
                    // this one.
                    machinesDryersMap = new TreeMap<>(Integer::compareTo);
                    machinesWashersMap = new TreeMap<>(Integer::compareTo);
                    stackDryersMap = new TreeMap<>(Integer::compareTo);
                    stackWasherDryerMap = new TreeMap<>(Integer::compareTo);
                    ArrayList<Machine> allMachines = new ArrayList<>();
                    for (Machine machine : machines) {
                        machine.setSelectedMachine(false);
                        // Only addresses that are set get reformatted. A null address stays null,
                        // which marks the machine as unassigned below.
                        if(machine.getBluetoothAddress() != null) {
                            machine.setBluetoothAddress(BluetoothManagerUtils.formatBTAddress(machine.getBluetoothAddress(), 2, delimiters));
                        }
                        // Short stack prefixes are expanded first. replace changes every T or Y in
                        // the name, not only the first one; for example, T12 becomes WD12 and Y3
                        // becomes DD3.
                        if (machine.getName().startsWith("T")){
                            machine.setName(machine.getName().replace("T", "WD"));
                        } else if (machine.getName().startsWith("Y")){
                            machine.setName(machine.getName().replace("Y", "DD"));
                        }
                        // Two-letter prefixes are checked before one-letter ones, because WD and
                        // DD also start with W and D. The rest of the name must be a number, or
                        // Integer.valueOf throws and the whole result goes to the error handler.
                        // Names with any other prefix are left out of the list.
                        if (machine.getName().startsWith("WD")){
                            stackWasherDryerMap.put(Integer.valueOf(machine.getName().substring(2)), machine);
                        } else if (machine.getName().startsWith("DD")){
                            stackDryersMap.put(Integer.valueOf(machine.getName().substring(2)), machine);
                        } else if (machine.getName().startsWith("W")){
                            machinesWashersMap.put(Integer.valueOf(machine.getName().substring(1)), machine);
                        } else if (machine.getName().startsWith("D")){
                            machinesDryersMap.put(Integer.valueOf(machine.getName().substring(1)), machine);
                        } else if (machine.getName().startsWith("Y")){
                            stackWasherDryerMap.put(Integer.valueOf(machine.getName().substring(1)), machine);
                        } else if (machine.getName().startsWith("T")){
                            stackDryersMap.put(Integer.valueOf(machine.getName().substring(1)), machine);
                        }
                    }
                    // Display order is washers, stacked washer-dryers, dryers, then stacked
                    // dryers, each group ascending by number.
                    allMachines.addAll(machinesWashersMap.values());
                    allMachines.addAll(stackWasherDryerMap.values());
                    allMachines.addAll(machinesDryersMap.values());
                    allMachines.addAll(stackDryersMap.values());
                    ArrayList<Machine> list;
                    // A machine counts as unassigned when its Bluetooth address is null or empty.
                    if (getView().isOnlyUnassignedMachines()) {
                        list = new ArrayList<>();
                        for (Machine machine : allMachines) {
                            if (machine.getBluetoothAddress() == null || machine.getBluetoothAddress().isEmpty())
                                list.add(machine);
                        }
                    } else {
                        list = allMachines;
                    }
                    getView().addMachines(list);
                    if (onGetMachinesListener != null){
                        onGetMachinesListener.onGetMachines(list);
                    }
                }, Throwable::printStackTrace)
        );
    }

    /**
     * Emits each machine separately so the later map and sort see every machine. A null body
     * becomes an error for the subscriber.
     */
    private ObservableSource<? extends Machine> emitListByItem(Response<List<Machine>> response) {
        if (response.body() != null) {
            ArrayList<Machine> allMachines = new ArrayList<>(response.body());
            return Observable.fromIterable(allMachines);
        } else {
            return Observable.error( new Throwable("Response body is null"));
        }
    }

    /**
     * Uses the same request pattern as getMachines, with one retry on timeout. The body goes only
     * to the locations listener.
     */
    public void getLocations(String clientID){
        mCompositeDisposable.add(
                adminApi.getLocations( clientID)
                        .doOnSubscribe(this::manageViewDisposables)
                        .filter(this::isValidResponse)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(60, TimeUnit.SECONDS)
                        .retry(this::onTimeout)
                        .doOnTerminate(()-> Log.e("DEBUG ADMIN", "getLocations()"))
                        .subscribe(response -> {
                                    if (onGetLocationsListener != null) {
                                        onGetLocationsListener.onGetLocations(response.body());
                                    }
                                }
                                , Throwable::printStackTrace)
        );
    }

    @Override
    public ScanCallback getListener() {
        // Scan results whose raw record has more than 14 bytes go to mSubject, with bytes 1 and 14
        // passed along. The length check keeps index 14 in range. Batch results and failures only
        // reach the base class.
        return new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
            if (result.getScanRecord() != null
                    && result.getScanRecord().getBytes() != null
                    && result.getScanRecord().getBytes().length > 14){
                mSubject.onNext(
                        new DeviceFound(result.getDevice(),
                                result.getRssi(),
                                result.getScanRecord(),
                                result.getScanRecord().getBytes()[1],
                                result.getScanRecord().getBytes()[14])
                );
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);

            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
            }
        };
    }

    /**
     * Also registers the upstream subscription, so disposing the composite cancels requests that
     * are still in flight.
     */
    private void manageViewDisposables(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Used as a filter: a failed or bodiless response emits nothing, and the chain simply
     * completes.
     */
    private boolean isValidResponse(Response response) {
        return response.isSuccessful() && response.body() != null;
    }

    /**
     * Retry predicate. RxJava counts retries from 1, so a timeout gets exactly one more attempt
     * and any other error passes through at once.
     */
    private boolean onTimeout(Integer retryCount, Throwable throwable) {
        return retryCount <= 1 && throwable instanceof TimeoutException;
    }

    @Override
    public void getDevices(){
        for (int i = 0; i < BluetoothDeviceManager.devices.size(); i++) {
            if (!BluetoothDeviceManager.devices.get(i).getBluetoothDevice().getName().isEmpty())
                mSubject.onNext(BluetoothDeviceManager.devices.get(i));
        }
    }

    /**
     * Reads manufacturer bytes 7 and 8 as text in the platform default charset. Fewer than 9 bytes
     * makes the String constructor throw.
     */
    private String showAdvertisingName(byte[] manufacturerSpecificData){
        return new String(manufacturerSpecificData, 7, 2);
    }
    /**
     * Bytes 3-5 become six hex characters, each pair parsed in base 16. For example 0x01 0x02 0x0A
     * gives "01020a" and then "1.2.10". With 3 to 5 bytes of data, copyOfRange pads the missing
     * bytes with zeros.
     */
    private String showVersionName(byte[] manufacturerSpecificData){
        String  version = "";
        if (manufacturerSpecificData != null && manufacturerSpecificData.length >= START_VERSION_INDEX_DATA) {
            StringBuilder hex = getDataStringBuilder(manufacturerSpecificData, START_VERSION_INDEX_DATA, END_VERSION_INDEX_DATA);
            int major = Integer.parseInt(hex.substring(0, 2), 16);
            int minor = Integer.parseInt(hex.substring(2, 4), 16);
            int patch = Integer.parseInt(hex.substring(4, 6), 16);
            version = major + "." +
                    minor + "." +
                    patch;
        }

        return version;
    }

    /**
     * Only the first byte decides: two bytes are copied, but the hex is cut to its first pair. For
     * example, 0x00 0x05 gives false and 0x01 0x00 gives true. Null data gives false, and empty
     * data reads as zero after padding.
     */
    private boolean hasCoins(byte[] manufacturerSpecificData){
        boolean result = false;
        if (manufacturerSpecificData != null) {
            StringBuilder hex = getDataStringBuilder(manufacturerSpecificData, START_HAS_COINS_INDEX_DATA, END_HAS_COINS_INDEX_DATA);
            int coins = Integer.parseInt(hex.substring(0, 2), 16);
            if (coins != 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Turns bytes into lowercase hex, two characters per byte. The & 0xF after the shift keeps
     * negative bytes correct, so 0xF3 gives f3. An end past the array is padded with zero bytes,
     * while a start past the end throws.
     */
    private StringBuilder getDataStringBuilder(byte[] manufacturerSpecificData, int startIndexData, int endIndexData){
        byte[] bytes = Arrays.copyOfRange(manufacturerSpecificData, startIndexData, endIndexData);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16));
            hex.append(Character.forDigit((b & 0xF), 16));
        }
        return hex;
    }

    @Override
    public void startConnection(BluetoothGatt bluetoothGatt, ActionItem actionItem, Machine machine) {
        startConnection = true;
        this.bluetoothGatt = bluetoothGatt;
        this.actionItem = actionItem;
        // For example, 01:23:45:67:89:AB becomes 0123456789AB.
        deviceId = actionItem.deviceFound.getBluetoothDevice().getAddress().replace(":","");
        this.machine = machine;
        // The server's done flag belongs to the last session; a new one starts without it.
        messagingDone = false;
        getView().showProgressDialogOnUI(true);
    }

    @Override
    public void loadMachines() {
        ArrayList<ActionItem> scannedItems = new ArrayList<>();
        ArrayList<ActionItem> actionItemList = new ArrayList<>();
        ArrayList<DeviceFound> deviceFoundList = BluetoothDeviceManager.devices;
        for (int i = 0; i < deviceFoundList.size(); i++) {
            DeviceFound deviceFound = deviceFoundList.get(i);
            BluetoothDevice bluetoothDevice = deviceFound.getBluetoothDevice();
            String advertisingName = bluetoothDevice.getName();

            if (advertisingName.startsWith("T"))
                advertisingName = advertisingName.replace("T", "WD");
            if (advertisingName.startsWith("Y"))
                advertisingName = advertisingName.replace("Y", "DD");

            // The first manufacturer entry, from which both the version and the coins flag are
            // read.
            byte[] manufacturerSpecificData = deviceFound.getScanRecord().getManufacturerSpecificData().valueAt(0);
            String version = showVersionName(manufacturerSpecificData);
            boolean coins = hasCoins(manufacturerSpecificData);
            actionItemList.add(ActionItem.newInstance(deviceFound, advertisingName, version, false, coins));
        }
        getView().addDevices(actionItemList);

        mCompositeDisposable.add(
                mSubject
                        // A device that advertises no name is not listed until it does.
                        .filter(value -> value.getBluetoothDevice().getName() != null)
                        .distinct(value -> value.getBluetoothDevice().getAddress())
                        .subscribe(deviceFoundFromScan -> {
                            BluetoothDevice bluetoothDevice = deviceFoundFromScan.getBluetoothDevice();
                            String advertisingName = bluetoothDevice.getName();
                            // Without manufacturer data, the item gets a null version and no
                            // coins.
                            String version = null;
                            boolean coins = false;
                            byte[] manufacturerSpecificData = null;
                            if (deviceFoundFromScan.getScanRecord().getManufacturerSpecificData() != null && deviceFoundFromScan.getScanRecord().getManufacturerSpecificData().valueAt(0) != null) {
                                manufacturerSpecificData = deviceFoundFromScan.getScanRecord().getManufacturerSpecificData().valueAt(0);
                                version = showVersionName(manufacturerSpecificData);
                                coins = hasCoins(manufacturerSpecificData);
                            }

                            if (advertisingName.startsWith("T"))
                                advertisingName = advertisingName.replace("T", "WD");
                            if (advertisingName.startsWith("Y"))
                                advertisingName = advertisingName.replace("Y", "DD");

                            // Devices advertising the name F5 are not listed.
                            if(!advertisingName.equals("F5")) {
                                // scannedItems grows across emissions, and the whole list is
                                // passed to the view each time.
                                scannedItems.add(
                                        ActionItem.newInstance(deviceFoundFromScan, advertisingName, version, false, coins)
                                );
                                getView().addDevices(scannedItems);
                            }
                        }, e -> {
                            Log.e("ADMIN", e.getMessage());
                        })
        );
    }

    @Override
    public void updateBluetoothForMachine(Machine machine) {
        Log.i("Log", "Update BL for machine: Machine ID: " + machine.getMachineID());
        getView().showProgressDialogOnUI(true);
        mCompositeDisposable.add(
                adminApi.updateBluetoothForMachine(machine)
                        .doOnSubscribe(this::manageViewDisposables)
                        .filter(this::isValidResponse)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(60, TimeUnit.SECONDS)
                        .retry(this::onTimeout)
                        .doOnTerminate(() -> {
                            if (machine.getRequestFirmwareUpdate().equals("setup"))
                                requestMachineSetup(deviceId, machine);
                        })
                        .subscribe(response -> {
                        }, this::terminateOperation)
        );
    }

    /**
     * Asks the server for a firmware message, then fetches the first message for the machine's
     * stored address whatever the outcome, because doOnTerminate runs on error too. actionType is
     * set first so progress goes to the firmware dialog.
     */
    private void requestFirmwareUpdate(String bluetoothAddress, Machine machine){
        actionType = ACTION_TYPE.FIRMWARE_UPDATE;
        getView().showProgressDialogOnUI(true);
        mCompositeDisposable.add(
                deviceApi.requestFirmwareUpdate(bluetoothAddress)
                        .doOnSubscribe(this::manageViewDisposables)
                        .filter(this::isValidResponse)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(60, TimeUnit.SECONDS)
                        .retry(this::onTimeout)
                        .doOnTerminate(() -> {
                            Log.e("ADMIN", "requestFirmwareUpdate()");
                            getMessageForDevice(machine.getBluetoothAddress(), true);
                        })
                        .ignoreElements()
                        .subscribe(() -> {}, this::terminateOperation)
        );
    }

    @Override
    public void requestCashRemoved(String bluetoothAddress){
        actionType = ACTION_TYPE.CASH_REMOVED;
        getView().showProgressDialogOnUI(true);
        mCompositeDisposable.add(
                deviceApi.requestCashRemoved(bluetoothAddress)
                        .doOnSubscribe(this::manageViewDisposables)
                        .filter(this::isValidResponse)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(60, TimeUnit.SECONDS)
                        .retry(this::onTimeout)
                        .doOnTerminate(() ->{
                            Log.e("ADMIN", "requestCashRemoved()");
                            getMessageForDevice(bluetoothAddress, true);
                        })
                        .subscribe(response -> {}, this::terminateOperation)
        );
    }

    @Override
    public void requestMachineSetup(String bluetoothAddress, Machine machine){
        actionType = ACTION_TYPE.MACHINE_SETUP;
        getView().showProgressDialogOnUI(true);
        mCompositeDisposable.add(
                deviceApi.requestMachineSetup(bluetoothAddress)
                        .doOnSubscribe(this::manageViewDisposables)
                        .filter(this::isValidResponse)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(60, TimeUnit.SECONDS)
                        .retry(this::onTimeout)
                        .doOnTerminate(() ->{
                            Log.e("ADMIN", "requestMachineSetup()");
                            getMessageForDevice(machine.getBluetoothAddress(), true);
                        })
                        .subscribe(response -> {}, this::terminateOperation)
        );
    }

    @Override
    public void sendCommandAdminData(ActionItem actionItem) {
        AdminMessageEncoder adminMessageEncoder = new AdminMessageEncoder();
        Message message = adminMessageEncoder.formatMessageToGpay(actionItem.isSelected(), Constants.COMMAND_ADMIN_DATA);
        try {
            sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the next server message for the machine and writes it out. The session check runs
     * again in both callbacks because the link may drop while the request is pending. getActions
     * is true for the first fetch after a request and false for follow-ups.
     */
    public void getMessageForDevice(String bluetoothAddress, boolean getActions){
        if (!sessionOpen) return;
        getView().showProgressDialogOnUI(true);
        mCompositeDisposable.add(
                deviceRepository.getMessageForDevice(bluetoothAddress, getActions)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(deviceMessageResponse -> {
                            if (!sessionOpen) return;
                            messageId = deviceMessageResponse.getMessageID();
                            // Long payloads are sent in segments (SAR), short ones in a single message
                            if(deviceMessageResponse.getPayload() != null && deviceMessageResponse.getPayload().getBytes().length > Constants.MAX_PAYLOAD_LENGTH) {
                                    Log.d("TAG", "payload is" + deviceMessageResponse.getPayload() +
                                        "payload bytes = " + deviceMessageResponse.getPayload().getBytes().length);
                                // Progress is counted in the bytes from getPayloadBytes, the same
                                // units that sendSARPayload advances offset in.
                                int payloadLength = MessageEncoder.getPayloadBytes(deviceMessageResponse.getPayload()).length;
                                if (actionType == ACTION_TYPE.FIRMWARE_UPDATE) {
                                    // Firmware messages carry their package position as
                                    // number/count; for example, 3/10 gives packageNumber 3 and
                                    // packageCount 10.
                                    String[] packageNumberAndCount = deviceMessageResponse.getMessageForUser().split("/");
                                    int packageCount = Integer.parseInt(packageNumberAndCount[1]);
                                    int packageNumber = Integer.parseInt(packageNumberAndCount[0]);
                                    getView().showFirmwareUpdateDialog(packageCount, packageNumber, payloadLength);
                                } else  {
                                    getView().showProgress(payloadLength);
                                }
                                // Kept so that each later segment acknowledgement continues from
                                // the same message.
                                this.deviceMessageResponse = deviceMessageResponse;
                                sendSARPayload(this.deviceMessageResponse);
                            } else {
                                getView().showProgressDialogOnUI(true);
                                MessageEncoder messageEncoder = new MessageEncoder();
                                // A single message carries the server's last done flag together
                                // with the payload.
                                sendMessage(messageEncoder.formatMessageFromServer(deviceMessageResponse.getPayload(), Constants.COMMAND_SEND_DEVICE_DATA, messagingDone));
                            }
                        }, e -> {
                            if (!sessionOpen) return;
                            // The session ends first, so the link drops and later callbacks return
                            // early.
                            endSessionOnError(e);
                            if (actionType == ACTION_TYPE.MACHINE_SETUP) {
                                // Setup errors are parsed into a readable message, which is shown
                                // by unhighlighting the machines.
                                ErrorHandler errorHandler = new ErrorHandler(new Gson());
                                errorHandler.handleError(e, new ErrorHandler.OnErrorMessageListener() {
                                    @Override
                                    public void onErrorMessage(String errorMessage) {
                                        getView().unhighlightMachines(errorMessage);
                                    }

                                    @Override
                                    public void onHttpErrorMessage(String errorMessage) {
                                        getView().unhighlightMachines(errorMessage);
                                    }
                                });
                            } else {
                                getView().handleError(e);
                            }
                        })
        );
    }

    // Sends the next segment of the payload, at most 64 bytes, starting at the current offset
    private void sendSARPayload(DeviceMessage deviceMessage) throws IOException {
        byte[] payloadData = MessageEncoder.getPayloadBytes(deviceMessage.getPayload());
        // For example, a 150-byte payload with a 64-byte limit goes out as 64, 64 and 22 bytes at
        // offsets 0, 64 and 128. The offset travels as 4 big-endian bytes, so 64 is 00 00 00 40.
        int len = payloadData.length - offset;
        if(len >= Constants.MAX_PAYLOAD_LENGTH) len = Constants.MAX_PAYLOAD_LENGTH;
        byte[] offsetData = ByteBuffer.allocate(4).putInt(offset).array();
        MessageEncoder messageEncoder = new MessageEncoder();
        Message segment = messageEncoder.formatLongerMessageFromServer(payloadData, Constants.COMMAND_SEND_DEVICE_DATA_SEGMENT, offsetData, offset, len);
        // Advanced before the segment goes out: the machine's answer may come on the Bluetooth
        // thread before sendMessage returns.
        offset = offset + len;
        sendMessage(segment);
        // The view gets the cumulative byte count, in the same units as the length given to
        // showProgress or showFirmwareUpdateDialog.
        if (actionType == ACTION_TYPE.FIRMWARE_UPDATE)
            getView().increaseFirmwareUpdateProgress(offset);
        else
            getView().increaseProgress(offset);
    }

    /**
     * Posts the machine's reply to the server, stores the server's done flag and error text, and
     * forwards the done flag to the machine as a backend-response command. The machine's
     * acknowledgement of that command drives the next step in approachCommandResponse.
     */
    public void postMessageForDevice(String bluetoothAddress, DevicePostBody devicePostBody){
        mCompositeDisposable.add(
                deviceRepository.postResponseForDevice(bluetoothAddress, devicePostBody)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (!sessionOpen) return;
                            messagingDone = response.isMessagingDone();
                            messageError = response.getErrorMessage();
                            AdminMessageEncoder adminMessageEncoder = new AdminMessageEncoder();
                            sendMessage(adminMessageEncoder.formatPostMessage(Constants.COMMAND_SEND_DEVICE_BE_RESPONSE, messagingDone));
                        }, e -> {
                            if (!sessionOpen) return;
                            // The machine waits for the server's answer: the session ends with the error.
                            endSessionOnError(e);
                            getView().handleError(e);
                        })
        );
    };

    @Override
    public BluetoothGattCallback getBluetoothCallback(){
        return new BluetoothGattCallback() {
            // Holds the incoming message as hex text without each chunk's last two bytes. bytes is
            // a snapshot of it, and arrayLength is the expected byte count.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            private byte[] bytes;
            private int arrayLength = 0;
            private int commandType;

            // Appends a chunk minus its last two bytes. Callers pass at least 2 bytes, since a
            // shorter array would make copyOfRange throw.
            private void addBytes(byte[] data){
                try {
                    String string = new String(data, "UTF-8");
                    Log.d("bytesList", string);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                    byte[] newData = Arrays.copyOfRange(data, 0, data.length - 2);
                    try {
                        outputStream.write(newData);
                        bytes = outputStream.toByteArray();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                Log.e("DEBUG", "onConnectionStateChange " + newState);
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    startConnection = false;
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // The link never connected: startConnection is called again when a target is
                    // known; otherwise the failure is reported.
                    if (startConnection) {
                        if (actionItem != null && machine != null)
                            startConnection(gatt, actionItem, machine);
                        else
                            getView().showMessageDialog(R.string.error_connecting_to_machine);
                    } else if (sessionOpen) {
                        // The machine went away in the middle of a session, which fails with it.
                        getView().hideProgress();
                        getView().hideFirmwareUpdateDialog();
                        getView().showMessageDialog(R.string.error_connecting_to_machine);
                    }
                    sessionOpen = false;
                    startConnection = false;
                    // The session's writes end with the link: no write callback comes on it.
                    synchronized (isWritingSync) {
                        isWriting = false;
                        synchronized (writeQueueSync) {
                            writeQueue.clear();
                        }
                    }
                    // The segment position restarts, so a later session sends from byte 0.
                    offset = 0;
                    getView().showProgressDialogOnUI(false);
                    gatt.close();
                    gatt.disconnect();
                    getView().connectToSecondMachine();
                }
            }
            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                Log.d("DEBUG SERVICES", String.valueOf(bluetoothGatt.getServices().size()));

                for (BluetoothGattService gattService : bluetoothGatt.getServices()) {
                    if (gattService.getUuid().compareTo(UUID.fromString(Constants.SERVICE_UUID)) == 0) {
                        for (BluetoothGattCharacteristic characteristic : gattService.getCharacteristics()) {
                            if (characteristic.getUuid().compareTo(UUID.fromString(Constants.READ_CHARACTERISTIC_UUID)) == 0) {
                                readCharacteristic = characteristic;
                                bluetoothGatt.setCharacteristicNotification(readCharacteristic, true);
                                BluetoothGattDescriptor clientConfig = readCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                                clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                bluetoothGatt.writeDescriptor(clientConfig);
                            }
                            if (characteristic.getUuid().compareTo(UUID.fromString(Constants.WRITE_CHARACTERISTIC_UUID)) == 0) {
                                writeCharacteristic = characteristic;
                                bluetoothGatt.setCharacteristicNotification(writeCharacteristic, true);
                            }
                        }
                    }
                }
                Log.d("DEBUG", "onServicesDiscovered " + gatt.getServices().size());
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);
                Log.e("onCharacteristicRead", String.valueOf(status));
                if (status == BluetoothGatt.GATT_SUCCESS){
                    displayCharacteristic(characteristic);
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                synchronized (isWritingSync) {
                    isWriting = false;
                }
                writeNextValueFromQueue();
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                    Log.e("DEBUG onCharacteristCh", "" + Arrays.toString(characteristic.getValue()));
                if (characteristic.getValue().length == MAX_CHARACTERISTIC_LENGTH){
                    addBytes(characteristic.getValue());
                    // The header lengths are read from the first 17 bytes of the chunk.
                    byte[] newData = Arrays.copyOfRange(characteristic.getValue(), 0, 17);
                    MessageReader messageReader = new MessageReader();
                    String hexAddingData = messageReader.toHexArray(newData);
                    Long[] values = messageReader.toDecimal(hexAddingData);

                    // The first chunk carries the lengths of the whole message
                    if (bytes.length == 18)
                        arrayLength = (int) (values[Constants.PUBLIC_PAYLOAD_LENGTH_IDX] + values[Constants.PRIVATE_PAYLOAD_LENGTH_IDX] + 6);

                    // The buffer holds hex text with two characters per byte, so the message is
                    // complete when half its length equals arrayLength. For example, public 8 and
                    // private 4 give 18, which is reached after two full chunks of 18 kept
                    // characters each.
                    if (bytes.length /2 == arrayLength) {
                        approachCommandResponse(gatt);
                    } else if (bytes.length / 2 > arrayLength) {
                        // More data than the declared length: drop the incomplete message
                        bytes = null;
                        arrayLength = 0;
                        outputStream.reset();
                    }
                    } else if (characteristic.getValue().length >= 2 && characteristic.getValue().length < MAX_CHARACTERISTIC_LENGTH){
                    addBytes(characteristic.getValue());
                    approachCommandResponse(gatt);
                }
            }

            // Parses the collected message and clears the buffer before dispatching, so the next
            // notification starts a new message. Admin data disconnects the machine and device
            // data is posted to the server. A backend-response acknowledgement fetches the next
            // message or ends the session. A segment acknowledgement with private payload is
            // posted; without it, the next segment is sent.
            private void approachCommandResponse(BluetoothGatt gatt) {
                MessageReader messageReader = new MessageReader(bytes);
                bytes = null;
                arrayLength = 0;
                outputStream.reset();
                commandType = 0;
                if (messageReader.getComandResponse() == Constants.RESPONSE_ADMIN_DATA){
                    getView().disconnectMachine(gatt);
                }

                if (messageReader.getComandResponse() == Constants.RESPONSE_SEND_DEVICE_DATA) {
                    DevicePostBody devicePostBody = new DevicePostBody();
                    devicePostBody.setBluetoothAddress(deviceId);
                    devicePostBody.setPayload(messageReader.getPayload());
                    devicePostBody.setErrorMessage(null);
                    if (messageId != null)
                        devicePostBody.setMessageID(messageId);
                    postMessageForDevice(deviceId, devicePostBody);
                }

                if (messageReader.getComandResponse() == Constants.RESPONSE_SEND_DEVICE_BE_RESPONSE){
                    // Each message exchange starts its segments from byte 0.
                    offset = 0;
                    if (!messagingDone) {
                        getMessageForDevice(deviceId, false);
                    } else {
                        // The session closes before the disconnect, so the disconnect callback
                        // skips the lost-link error.
                        sessionOpen = false;
                        getView().hideProgress();
                        getView().showProgressDialog(false);
                        getView().hideFirmwareUpdateDialog();
                        getView().unhighlightMachines(messageError);
                        getView().disconnectMachine(gatt);
                        getView().sendItem();
                    }
                }

                if (messageReader.getComandResponse() == Constants.RESPONSE_SEND_DEVICE_DATA_SEGMENT){
                    if (messageReader.getPrivatePayloadLength() > 0) {
                        DevicePostBody devicePostBody = new DevicePostBody();
                        devicePostBody.setBluetoothAddress(deviceId);
                        devicePostBody.setPayload(messageReader.getPayload());
                        devicePostBody.setErrorMessage(null);
                        if (messageId != null)
                            devicePostBody.setMessageID(messageId);
                        postMessageForDevice(deviceId, devicePostBody);
                    } else {
                        try {
                            sendSARPayload(deviceMessageResponse);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorRead(gatt, descriptor, status);
                Log.e("DEBUG DESCRIPTOR READ", descriptor + " " + status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);
                if (status == BluetoothGatt.GATT_SUCCESS){
                    if (machine != null){
                        sessionOpen = true;
                        switch (machine.getRequestFirmwareUpdate()){
                            case "collect":
                                requestCashRemoved(deviceId);
                                break;
                            case "firmware":
                                requestFirmwareUpdate(deviceId, machine);
                                break;
                            default:
                                updateBluetoothForMachine(machine);
                                break;
                        }
                        // Cleared once used, so a later descriptor write sends admin data instead.
                        machine = null;
                    } else {
                        sendCommandAdminData(actionItem);
                    }
                }
            }

            @Override
            public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
                super.onReliableWriteCompleted(gatt, status);
                Log.e("DEBUG WriteCompleted", "" + status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                super.onReadRemoteRssi(gatt, rssi, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                super.onMtuChanged(gatt, mtu, status);
            }
        };
    }

    /**
     * Logs the value as text and as uppercase hex pairs; for example, 0x01 0xAB becomes 01 AB.
     */
    private void displayCharacteristic(BluetoothGattCharacteristic characteristic) {
        final byte []data = characteristic.getValue();
        if (data != null && data.length > 0) {
            final StringBuilder stringBuilder = new StringBuilder(data.length);
            for(byte byteChar : data) stringBuilder.append(String.format("%02X ", byteChar));
            Log.e("display_characteristics", new String(data) + "\n" + stringBuilder.toString());
        }
    }

    // Splits data into 18-byte chunks followed by CR LF; a final chunk shorter than 20 bytes is sent as is
    private void sendMessageChunks(byte[] data) {
        int offset = 0;
        ArrayList<byte[]> lists = new ArrayList<>();
        while(offset < data.length) {
            int length = MAX_CHARACTERISTIC_LENGTH;
            boolean toEND = false;
            // Only a remainder under 20 is final. For example, 45 bytes go out as 18 plus CR LF,
            // 18 plus CR LF, then 9. A remainder of exactly 20 still gets 18 plus CR LF and leaves
            // 2. Empty data writes nothing.
            if(data.length - offset < MAX_CHARACTERISTIC_LENGTH) {
                length = data.length - offset;
                toEND = true;
            }
            length = toEND ? length : length - 2;
            byte[] bytes = new byte[toEND ? length : length + 2];
            if(!toEND) {
                bytes[length] = 0x0D;
                bytes[length + 1] = 0x0A;
            }
            for(int i = 0 ;i < length; i ++) {
                bytes[i] = data[offset + i];
            }
            lists.add(bytes);
            offset = offset + length;
        }
        sendChunkToGpay(lists);
    }

    /**
     * Queues every chunk in order. The writes themselves follow as each previous write completes.
     */
    private void sendChunkToGpay(ArrayList<byte[]> lists){
        for (int i = 0; i < lists.size(); i++) {
            writeValue(lists.get(i));
        }
    }

    /**
     * Writes the message as ASCII hex, two lowercase characters per byte, so the byte 0x3A goes
     * out as the characters 3 and a. The link therefore carries twice the message length before
     * the CR LF markers are added.
     */
    private void sendMessage(Message message) throws IOException {
        StringBuilder hex = new StringBuilder();
        byte[] bytes = message.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            hex.append(Character.forDigit((bytes[i] >> 4) & 0xF, 16));
            hex.append(Character.forDigit((bytes[i] & 0xF), 16));
        }
        sendMessageChunks(hex.toString().getBytes("UTF-8"));
    }

    /**
     * Appends a raw chunk to the queue and starts a write if none is in flight.
     */
    public void writeValue(byte[] data) {
        synchronized (writeQueueSync) {
            writeQueue.add(data);
        }
        writeNextValueFromQueue();
    }

    /**
     * Takes the next chunk, and marks a write as pending, only when no write is pending; both
     * steps happen under isWritingSync, so two callers cannot start writes together. The GATT
     * write itself happens outside the locks, and onCharacteristicWrite calls back here.
     */
    private synchronized void writeNextValueFromQueue() {
        final byte[] value;
        synchronized (isWritingSync) {
            if(isWriting) return;
            synchronized (writeQueueSync) {
                if(writeQueue.size()==0) return;
                value = writeQueue.poll();
            }
            isWriting = true;
        }
        writeCharacteristic.setValue(value);
        boolean result = bluetoothGatt.writeCharacteristic(writeCharacteristic);
        Log.e("DEBUG message write", "result " +  result + " data " + Arrays.toString(value));
        // A refused write gets no onCharacteristicWrite, so it frees the next write here.
        if (!result) {
            synchronized (isWritingSync) {
                isWriting = false;
            }
        }
    }

    /** Ends the session on an error: the link is dropped and the dialogs are hidden. */
    private void endSessionOnError(Throwable error) {
        terminateOperation(error);
        // Cleared before the disconnect, so late server callbacks return early and the disconnect
        // callback shows no second error.
        sessionOpen = false;
        bluetoothGatt.disconnect();
        if (actionType == ACTION_TYPE.FIRMWARE_UPDATE)
            getView().hideFirmwareUpdateDialog();
        else
            getView().hideProgress();
    }

    /**
     * Shared error handler for requests: prints the error and hides the progress dialog. It does
     * not end the session.
     */
    private void terminateOperation(Throwable error) {
        error.printStackTrace();
        getView().showProgressDialogOnUI(false);
    }

    @Override
    public void viewDestroyed() {
        mCompositeDisposable.dispose();
    }

    /**
     * Receives the body of a getLocations response that passed the validity filter.
     */
    public interface OnGetLocationsListener {
        void onGetLocations(List<Location> locations);
    }

    /**
     * Receives the same filtered, ordered list that is handed to the view.
     */
    public interface OnGetMachinesListener {
        void onGetMachines(ArrayList<Machine> machines);
    }
}
