/*
 * Loads the location's machine list from the admin API, groups it by name prefix and number, and
 * collects BLE scan sightings into a device list through a shared subject. For one chosen device
 * it runs a GATT session: the connection leads to service discovery, enabling notifications starts
 * a server action, and from then on it relays messages between the backend and the device until
 * the backend reports that messaging is done. Outgoing messages are hex-encoded, split into chunks
 * of at most 20 bytes and written one at a time from a queue. Incoming notifications are gathered
 * until the header's length is reached and are then handled by response code. The fields offset,
 * messageId, messagingDone and sessionOpen are shared between the GATT callbacks and the Rx
 * main-thread callbacks, and startConnection must set the session fields before any callback runs.
 */
package com.sybetra.gpay.ui.admin.room_setup.machines;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.Constants;
import com.sybetra.gpay.data.admin.AdminApi;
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

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Holds one GATT session at a time. Each startConnection replaces bluetoothGatt, deviceId, machine
 * and actionItem, while offset, messageId and messagingDone carry the state of the exchange from
 * one callback to the next.
 */
public class MachinesAdminPresenter extends MvpNullObjectBasePresenter<MachinesAdminContract.View>
        implements MachinesAdminContract.Presenter {
    /**
     * Size in bytes of a full notification chunk. The receive path treats any shorter chunk as the
     * last one of a message. Send-side chunks of 18 data bytes plus CR LF also come to 20.
     */
    private static final int MAX_CHARACTERISTIC_LENGTH = 20;
    private AdminApi adminApi;
    /**
     * Holds every request and subject subscription, plus the upstream disposables added through
     * doOnSubscribe. Once viewDestroyed disposes it, anything added later is disposed at once, so
     * the presenter cannot be reused.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Carries sightings from the ScanCallback and from getDevices to the subscribers that
     * loadMachines sets up. As a PublishSubject it does not replay sightings pushed before a
     * subscription.
     */
    private Subject<DeviceFound> mSubject = PublishSubject.create();
    /**
     * Rebuilt on each getMachines result. Each map keys a machine by the number after its name
     * prefix, and TreeMap keeps those numbers in ascending order.
     */
    private Map<Integer, Machine> machinesDryersMap;
    private Map<Integer, Machine> machinesWashersMap;
    private Map<Integer, Machine> stackDryersMap;
    private Map<Integer, Machine> stackWasherDryerMap;
    private DeviceRepository deviceRepository;
    /**
     * Byte position, within the current segmented payload, of the next frame that sendSARPayload
     * sends.
     */
    private int offset = 0;
    /**
     * Id of the last message fetched from the server. It is attached to each reply posted back.
     */
    private String messageId;
    /** True from the link's connection until it drops; answers that come later are dropped. */
    private boolean sessionOpen;
    /**
     * Last flag from the server saying the exchange is finished. It is sent to the device with
     * each server reply and decides in approachCommandResponse whether to fetch another message or
     * close.
     */
    private boolean messagingDone;

    private ActionItem actionItem;
    private Machine machine;
    private DeviceApi deviceApi;

    @Inject
    public MachinesAdminPresenter(AdminApi adminApi, DeviceApi deviceApi, DeviceRepository deviceRepository) {
        this.adminApi = adminApi;
        this.deviceApi = deviceApi;
        this.deviceRepository = deviceRepository;
    }

    @Override
    public void getMachines(String locationId) {
        // retry sits after timeout, so a request that takes more than 60 seconds is subscribed
        // again, and doOnTerminate sits below retry, so it logs only on the final end. A response
        // that filter drops yields no items, so toSortedList still emits an empty list and the
        // view gets an empty list.
        mCompositeDisposable.add(adminApi.getMachines(locationId)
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
                    // New maps for each result, so a second load does not merge with the first.
                    // toSortedList orders by Machine's natural order, but the maps below set the
                    // final order.
                    machinesDryersMap = new TreeMap<>(Integer::compareTo);
                    machinesWashersMap = new TreeMap<>(Integer::compareTo);
                    stackDryersMap = new TreeMap<>(Integer::compareTo);
                    stackWasherDryerMap = new TreeMap<>(Integer::compareTo);
                    ArrayList<Machine> sortedMachines = new ArrayList<>();
                    for (Machine machine : machines) {
                        machine.setSelectedMachine(false);
                        if (machine.getBluetoothAddress() != null) {
                            machine.setBluetoothAddress(
                                    BluetoothManagerUtils.formatBTAddress(machine.getBluetoothAddress(), ":", 2));
                        }

                        // replace changes every "T" in the name, not only the first. A renamed
                        // machine is grouped below under its new prefix.
                        if (machine.getName().startsWith("T")) {
                            // Example: "T3" becomes "WD3" and is stored in stackWasherDryerMap
                            // under key 3, and "Y12" becomes "DD12" and is stored in
                            // stackDryersMap under 12.
                            machine.setName(machine.getName().replace("T", "WD"));
                        }
                        if (machine.getName().startsWith("Y")) {
                            machine.setName(machine.getName().replace("Y", "DD"));
                        }
                        // WD and DD are checked before W and D, because "WD5" also starts with
                        // "W". Two machines with the same prefix and number share a key, so the
                        // later one replaces the earlier. A name that matches no prefix is left
                        // out of the list, and a name whose rest is not an integer makes
                        // Integer.valueOf throw, so addMachines is not called.
                        if (machine.getName().startsWith("WD")) {
                            stackWasherDryerMap.put(Integer.valueOf(machine.getName().substring(2)), machine);
                        } else if (machine.getName().startsWith("DD")) {
                            stackDryersMap.put(Integer.valueOf(machine.getName().substring(2)), machine);
                        } else if (machine.getName().startsWith("W")) {
                            machinesWashersMap.put(Integer.valueOf(machine.getName().substring(1)), machine);
                        } else if (machine.getName().startsWith("D")) {
                            machinesDryersMap.put(Integer.valueOf(machine.getName().substring(1)), machine);
                        } else if (machine.getName().startsWith("Y")) {
                            stackWasherDryerMap.put(Integer.valueOf(machine.getName().substring(1)), machine);
                        } else if (machine.getName().startsWith("T")) {
                            stackDryersMap.put(Integer.valueOf(machine.getName().substring(1)), machine);
                        }
                    }
                    // Final order is the W group, then WD, then D, then DD, each by number.
                    // Example: W2, W10, WD1, D3, DD4.
                    sortedMachines.addAll(machinesWashersMap.values());
                    sortedMachines.addAll(stackWasherDryerMap.values());
                    sortedMachines.addAll(machinesDryersMap.values());
                    sortedMachines.addAll(stackDryersMap.values());
                    getView().addMachines(sortedMachines);
                }, Throwable::printStackTrace));
    }

    /**
     * Turns a response into one emission per machine, copying the body into a new list first. A
     * null body ends the stream with an error, although isValidResponse upstream already drops
     * such responses.
     */
    private ObservableSource<? extends Machine> emitListByItem(Response<List<Machine>> machines) {
        if (machines.body() != null) {
            return Observable.fromIterable(new ArrayList<>(machines.body()));
        } else {
            return Observable.error(new Throwable("Response body is null"));
        }
    }

    @Override
    public ScanCallback getListener() {
        // Each new callback pushes every sighting whose raw scan record is longer than 14 bytes
        // into mSubject, passing bytes 1 and 14 to DeviceFound as they are. Shorter records are
        // ignored, since reading index 14 would fail on them.
        return new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                if (result.getScanRecord() != null) {
                    byte[] scanBytes = result.getScanRecord().getBytes();
                    if (scanBytes == null || scanBytes.length <= 14) {
                        return;
                    }
                    mSubject.onNext(new DeviceFound(result.getDevice(), result.getRssi(),
                            result.getScanRecord(),
                            scanBytes[1],
                            scanBytes[14]));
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
     * Used as doOnSubscribe, so the upstream disposable is disposed along with the rest in
     * viewDestroyed.
     */
    private void manageViewDisposables(Disposable d) {
        mCompositeDisposable.add(d);
    }

    /**
     * A successful status with a null body counts as invalid, so filter drops it.
     */
    private boolean isValidResponse(Response response) {
        return (response.isSuccessful() && response.body() != null);
    }

    /**
     * RxJava counts attempts from 1, so retryCount <= 1 is the limit that allows exactly one
     * retry. A second timeout or any other error goes on to the subscriber's error handler.
     */
    private boolean onTimeout(Integer retryCount, Throwable throwable) {
        // retry the request once, and only after a TimeoutException
        return retryCount <= 1 && throwable instanceof TimeoutException;
    }

    /**
     * Replays the devices BluetoothDeviceManager already holds into mSubject, skipping those with
     * an empty name. The subscribers from loadMachines still apply their own distinct, so a device
     * they have already seen is not added again.
     */
    @Override
    public void getDevices() {
        for (int i = 0; i < BluetoothDeviceManager.devices.size(); i++) {
            if (!BluetoothDeviceManager.devices.get(i).getBluetoothDevice().getName().isEmpty()) {
                mSubject.onNext(BluetoothDeviceManager.devices.get(i));
            }
        }
    }

    private String showAdvertisingName(byte[] scanRecord) {
        return new String(scanRecord, 7, 2);
    }

    /**
     * Decode Gpay machine's firmware version
     * (each part read as hexadecimal)
     *
     * @param scanRecord The scan record containing firmware version bytes
     * @return decoded firmware version string
     */
    private String showVersionName(byte[] scanRecord) {
        if (scanRecord != null) {
            // Example: bytes 0x01 0x02 0x0A give "01020a", which reads as 1.2.10, each pair in
            // base 16. copyOfRange pads a record of 3 to 5 bytes with zeros and throws on one
            // shorter than 3.
            byte[] bleVersion = Arrays.copyOfRange(scanRecord, 3, 6);

            StringBuilder sb = new StringBuilder();
            for (byte b : bleVersion) {
                sb.append(Character.forDigit((b & 0xf0) >> 4, 16));   //converting to hexadecimal
                sb.append(Character.forDigit(b & 0x0f, 16));
            }
            // The round trip through hex gives each byte's unsigned value, so a byte 0xFF reads as
            // 255, not -1.
            int ver1 = Integer.parseInt(sb.substring(0, 2), 16);     //converting to decimal
            int ver2 = Integer.parseInt(sb.substring(2, 4), 16);
            int ver3 = Integer.parseInt(sb.substring(4, 6), 16);

            return ver1 + "." + ver2 + "." + ver3;
        }
        return "";
    }

    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic readCharacteristic;

    private void connectBT(BluetoothGatt gatt) {
        getView().showProgressDialogOnUI(true);
        Observable.create(emitter -> {
            gatt.connect();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    getView().showProgressDialogOnUI(false);
                });
    }

    private String deviceId;

    @Override
    public void startConnection(BluetoothGatt bluetoothGatt, ActionItem actionItem, Machine machine) {
        this.bluetoothGatt = bluetoothGatt;
        this.actionItem = actionItem;
        // deviceId is the device's address with its colons removed. It keys the server posts and
        // the requests that onDescriptorWrite and updateBluetoothForMachine make in this session,
        // while the firmware and setup message fetches use the machine's formatted address.
        this.deviceId = actionItem.deviceFound.getBluetoothDevice().getAddress().replace(":", "");
        this.machine = machine;
        connectBT(bluetoothGatt);
    }


    @Override
    public void loadMachines() {
        // spinnerItems lists every device BluetoothDeviceManager already holds, with no name
        // filter. Each is renamed as in getMachines and gets its firmware from the first
        // manufacturer-specific data entry.
        ArrayList<ActionItem> machinesFound = new ArrayList<>();
        ArrayList<ActionItem> spinnerItems = new ArrayList<>();

        for (int i = 0; i < BluetoothDeviceManager.devices.size(); i++) {

            String machineName = BluetoothDeviceManager.devices.get(i).getBluetoothDevice().getName();
            if (machineName.startsWith("T")) {
                machineName = machineName.replace("T", "WD");
            }
            if (machineName.startsWith("Y")) {
                machineName = machineName.replace("Y", "DD");
            }
            String firmwareV = showVersionName(BluetoothDeviceManager.devices.get(i).getScanRecord().getManufacturerSpecificData().valueAt(0));
            spinnerItems.add(ActionItem.newInstance(BluetoothDeviceManager.devices.get(i), machineName, firmwareV, false));
        }

        getView().addDevices(spinnerItems);

        // distinct keeps only the first sighting of each address for the life of this
        // subscription, so its firmware comes from that first record. Each call to loadMachines
        // adds another subscription. A device whose name is not known yet is passed over until a
        // sighting brings its name.
        mCompositeDisposable.add(mSubject
                .filter(deviceFound -> deviceFound.getBluetoothDevice().getName() != null)
                .distinct(deviceFound -> deviceFound.getBluetoothDevice().getAddress())
                .subscribe(deviceFound -> {
                    String deviceName = deviceFound.getBluetoothDevice().getName();
                    String firmwareV = null;
                    if (deviceFound.getScanRecord().getManufacturerSpecificData() != null) {
                        if (deviceFound.getScanRecord().getManufacturerSpecificData().valueAt(0) != null) {
                            firmwareV = showVersionName(deviceFound.getScanRecord().getManufacturerSpecificData().valueAt(0));
                        }
                    }
                    if (deviceName.startsWith("T")) {
                        deviceName = deviceName.replace("T", "WD");
                    }
                    if (deviceName.startsWith("Y")) {
                        deviceName = deviceName.replace("Y", "DD");
                    }
                    if (deviceName.equals("F5")) {
                        return;
                    }
                    // machinesFound is captured by this subscription and grows with each new
                    // device, and the whole list goes to addDevices every time. A device whose
                    // renamed name is "F5" is not listed.
                    machinesFound.add(ActionItem.newInstance(deviceFound, deviceName, firmwareV, false));

                    getView().addDevices(machinesFound);
                }));
    }

    @Override
    public void updateBluetoothForMachine(Machine machine) {
        // doOnTerminate runs on completion or on error, after any retry, so the follow-up request
        // is made even when this update failed or was filtered out. The machine's
        // requestFirmwareUpdate value chooses the follow-up: "firmware" leads to a firmware
        // request, "setup" leads to a setup request, and any other value leads to nothing further.
        mCompositeDisposable.add(adminApi.updateBluetoothForMachine(machine)
                .doOnSubscribe(this::manageViewDisposables)
                .filter(this::isValidResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS)
                .retry(this::onTimeout)
                .doOnTerminate(() -> {
                    if (machine.getRequestFirmwareUpdate().equals("firmware")) {
                        requestFirmwareUpdate(deviceId, machine);
                    } else if (machine.getRequestFirmwareUpdate().equals("setup")) {
                        requestMachineSetup(deviceId, machine);
                    }
                })
                .subscribe(response -> {
                }, Throwable::printStackTrace));
    }

    @Override
    public void requestFirmwareUpdate(String bluetoothAddress, Machine machine) {
        mCompositeDisposable.add(deviceApi.requestFirmwareUpdate(bluetoothAddress)
                .doOnSubscribe(this::manageViewDisposables)
                .filter(this::isValidResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS)
                .retry(this::onTimeout)
                .doOnTerminate(() -> {
                    // On any termination it shows progress and fetches the first message with
                    // resetRespond true, which opens the device and server exchange run by
                    // getMessageForDevice and approachCommandResponse.
                    Log.e("ADMIN", "updateBluetoothForMachine()");
                    getView().showProgressDialog(true);
                    getMessageForDevice(machine.getBluetoothAddress(), true);
                })
                .subscribe(response -> {
                }, Throwable::printStackTrace));
    }

    @Override
    public void requestCashRemoved(String bluetoothAddress) {
        // Same chain as requestFirmwareUpdate. The message fetch uses the same colon-free address
        // it was given, because onDescriptorWrite passes deviceId.
        mCompositeDisposable.add(deviceApi.requestCashRemoved(bluetoothAddress)
                .doOnSubscribe(this::manageViewDisposables)
                .filter(this::isValidResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS)
                .retry(this::onTimeout)
                .doOnTerminate(() -> {
                    Log.e("ADMIN", "requestCashRemoved()");
                    getView().showProgressDialog(true);
                    getMessageForDevice(bluetoothAddress, true);

                })
                .subscribe(response -> {
                }, Throwable::printStackTrace));
    }

    @Override
    public void requestMachineSetup(String bluetoothAddress, Machine machine) {
        // Same chain again, reached from updateBluetoothForMachine when the machine asks for
        // "setup".
        mCompositeDisposable.add(deviceApi.requestMachineSetup(bluetoothAddress)
                .doOnSubscribe(this::manageViewDisposables)
                .filter(this::isValidResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS)
                .retry(this::onTimeout)
                .doOnTerminate(() -> {
                    Log.e("ADMIN", "requestMachineSetup()");
                    getView().showProgressDialog(true);
                    getMessageForDevice(machine.getBluetoothAddress(), true);
                })
                .subscribe(response -> {
                }, Throwable::printStackTrace));
    }

    /**
     * True while one characteristic write is waiting for onCharacteristicWrite. Guarded by
     * isWritingSync.
     */
    private boolean isWriting = false;


    @Override
    public void sendCommandAdminData(ActionItem item) {
        // Sends the item's selected flag under COMMAND_ADMIN_DATA. The device's
        // RESPONSE_ADMIN_DATA answer makes approachCommandResponse disconnect, so this is a single
        // round trip with no server step.
        Message message = new AdminMessageEncoder().formatMessageToGpay(item.isSelected(), Constants.COMMAND_ADMIN_DATA);

        try {
            sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Kept so that each segment answer from the device can send the next frame of the same
     * payload.
     */
    private DeviceMessage deviceMessageResponse;

    /**
     * Returns at once, with no request, when no link is open. A payload longer than
     * MAX_PAYLOAD_LENGTH, measured as the string's default-charset bytes, is sent in segments: the
     * view gets the total size for its progress and the first frame goes out, while later frames
     * follow the device's answers. A shorter or null payload goes as one message together with the
     * current messagingDone flag.
     */
    public void getMessageForDevice(String deviceAddress, boolean resetRespond) {
        if (!sessionOpen) return;
        mCompositeDisposable.add(deviceRepository
                .getMessageForDevice(deviceAddress, resetRespond)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!sessionOpen) return;
                    // Each fetched message replaces messageId, so every post made after this
                    // carries this message's id.
                    messageId = response.getMessageID();
                    if (response.getPayload() != null && response.getPayload().getBytes().length > Constants.MAX_PAYLOAD_LENGTH) {
                        Log.d("TAG", "payload is" + response.getPayload() + "payload bytes = " + response.getPayload().getBytes().length);
                        getView().showProgress(MessageEncoder.getPayloadBytes(response.getPayload()).length);
                        deviceMessageResponse = response;
                        sendSARPayload(deviceMessageResponse);
                    } else {
                        getView().showProgressDialog(true);
                        sendMessage(new MessageEncoder().formatMessageFromServer(response.getPayload(), Constants.COMMAND_SEND_DEVICE_DATA, messagingDone));
                    }
                }, e -> {
                    if (!sessionOpen) return;
                    getView().showProgressDialog(false);
                    e.printStackTrace();
                    getView().handleError(e);
                }));
    }

    /**
     * Each call sends one frame and advances offset. The next call comes from
     * approachCommandResponse when the device acknowledges a segment without returning a private
     * payload.
     */
    private void sendSARPayload(DeviceMessage deviceMessageResponse) throws IOException {
        byte[] payload = MessageEncoder.getPayloadBytes(deviceMessageResponse.getPayload());
        byte commandType = Constants.COMMAND_SEND_DEVICE_DATA_SEGMENT;
        // Frames are at most 64 bytes, and each carries the offset as 4 big-endian bytes,
        // ByteBuffer's default order. Example: a 150-byte payload goes as 64, 64 and 22 bytes at
        // offsets 0, 64 and 128. offset is a field that is reset to 0 on response 3 and when the
        // link drops, so it carries across calls.
        int frame = payload.length - offset >= Constants.MAX_PAYLOAD_LENGTH ? Constants.MAX_PAYLOAD_LENGTH : payload.length - offset;

        // putInt writes offset big-endian into the four bytes; for example, offset 128 gives 00 00
        // 00 80.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(offset);
        byte[] offsetArray = buffer.array();


        sendMessage(new MessageEncoder().formatLongerMessageFromServer(payload, commandType, offsetArray, offset, frame));
        offset += frame;

        // The view gets the running byte count, to compare with the total it was given in
        // showProgress.
        getView().increaseProgress(offset);
    }

    /**
     * Posts the device's reply to the server, stores the server's messagingDone and forwards it to
     * the device under COMMAND_SEND_DEVICE_BE_RESPONSE. The device then answers
     * RESPONSE_SEND_DEVICE_BE_RESPONSE, and approachCommandResponse uses that answer to fetch
     * again or finish. On error the failure is only printed and nothing is sent to the device.
     */
    public void postMessageForDevice(String deviceAddress, DevicePostBody devicePostBody) {
        mCompositeDisposable.add(deviceRepository
                .postResponseForDevice(deviceAddress, devicePostBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (!sessionOpen) return;
                            messagingDone = response.isMessagingDone();
                            sendMessage(new AdminMessageEncoder().formatPostMessage(Constants.COMMAND_SEND_DEVICE_BE_RESPONSE, messagingDone));
                        },
                        Throwable::printStackTrace));
    }

    @Override
    public BluetoothGattCallback getBluetoothCallback() {
        // Each call returns a new callback with its own receive buffer. outputStream gathers the
        // data bytes of the incoming message, bytes mirrors its content so far, and arrayLength is
        // the expected length once the header chunk has arrived.
        return new BluetoothGattCallback() {

            ByteArrayOutputStream outputStream;
            private int commandType;
            private int arrayLength;
            private byte[] bytes;

            {
                outputStream = new ByteArrayOutputStream();
                arrayLength = 0;
            }

            // Drops the last two bytes of each chunk, so a 20-byte chunk adds 18. Math.max keeps a
            // chunk of 0 or 1 bytes from producing a negative range. bytes is refreshed after
            // every chunk, so callers always see the whole message so far.
            private void addBytes(byte[] chars) {
                try {
                    Log.d("bytesList", new String(chars, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                byte[] bytesToWrite = Arrays.copyOfRange(chars, 0, Math.max(0, chars.length - 2));
                try {
                    outputStream.write(bytesToWrite);
                    bytes = outputStream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                Log.e("DEBUG", "onConnectionStateChange " + newState);

                // Services are discovered only after the connection. Enabling notifications and
                // sending the first command follow from onServicesDiscovered and
                // onDescriptorWrite.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    sessionOpen = true;
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    sessionOpen = false;
                    // The session's writes end with the link: no write callback comes on it.
                    synchronized (isWritingSync) {
                        isWriting = false;
                        // The locks are taken isWritingSync first and writeQueueSync second, the
                        // same order as in writeNextValueFromQueue, so the two cannot deadlock.
                        synchronized (writeQueueSync) {
                            writeQueue.clear();
                        }
                    }
                    // offset goes back to 0 so that the next session starts its segmented payload
                    // from the beginning.
                    offset = 0;
                    getView().showProgressDialog(false);
                    gatt.close();
                    gatt.disconnect();
                    getView().connectToSecondMachine();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                Log.d("DEBUG SERVICES", String.valueOf(bluetoothGatt.getServices().size()));
                // Reads the services from the bluetoothGatt field set by startConnection. Only
                // characteristics of the service matching SERVICE_UUID are taken; if that service
                // is absent, readCharacteristic and writeCharacteristic stay unset or keep their
                // values from an earlier session.
                for (BluetoothGattService service : bluetoothGatt.getServices()) {
                    if (service.getUuid().compareTo(UUID.fromString(Constants.SERVICE_UUID)) == 0) {
                        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                            if (characteristic.getUuid().compareTo(UUID.fromString(Constants.READ_CHARACTERISTIC_UUID)) == 0) {
                                readCharacteristic = characteristic;
                                bluetoothGatt.setCharacteristicNotification(readCharacteristic, true);
                                // Writing ENABLE_NOTIFICATION_VALUE to this descriptor turns on
                                // notifications from the device. Its success callback,
                                // onDescriptorWrite, is what starts the command exchange.
                                BluetoothGattDescriptor descriptor = readCharacteristic.getDescriptor(UUID
                                        .fromString("00002902-0000-1000-8000-00805f9b34fb"));
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                bluetoothGatt.writeDescriptor(descriptor);

                            }
                            if (characteristic.getUuid().compareTo(UUID.fromString(Constants.WRITE_CHARACTERISTIC_UUID)) == 0) {
                                writeCharacteristic = characteristic;
                                bluetoothGatt.setCharacteristicNotification(writeCharacteristic, true);
                            }
                        }
                    }
                }
                getView().showProgressDialog(false);
                Log.d("DEBUG", "onServicesDiscovered " + gatt.getServices().size());
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);
                Log.e("onCharacteristicRead", String.valueOf(status));
                // Reads are only logged, because the exchange itself runs on notifications.
                if (status == BluetoothGatt.GATT_SUCCESS)
                    displayCharacteristic(characteristic);

            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);

                // Every write completion, successful or not, frees the single write slot and sends
                // the next queued chunk, so chunks go out strictly in queue order.
                synchronized (isWritingSync) {
                    isWriting = false;
                }
                writeNextValueFromQueue();
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                Log.e("DEBUG onCharacteristCh", "" + Arrays.toString(characteristic.getValue()));

                // A 20-byte chunk may be followed by more, while a shorter chunk ends the message
                // and is handled at once. A message whose data is a multiple of 18 bytes therefore
                // ends only when the header's length is reached.
                if (characteristic.getValue().length == MAX_CHARACTERISTIC_LENGTH) {
                    addBytes(characteristic.getValue());
                    // Only the first 17 bytes of the chunk are decoded here, and the result is
                    // used only on the first chunk, whose header fields are read below.
                    byte[] message = Arrays.copyOfRange(characteristic.getValue(), 0, MAX_CHARACTERISTIC_LENGTH - 3);
                    MessageReader messageReader = new MessageReader();
                    Long[] messageLong = messageReader.toDecimal(messageReader.toHexArray(message));

                    // the first full chunk carries the header with the expected message length
                    if (bytes.length == 18) {
                        // Example: with payload lengths 4 and 10, arrayLength is 20, and the check
                        // below halves the buffer length, so the message is complete once 40 bytes
                        // are buffered.
                        arrayLength = (int) (messageLong[Constants.PUBLIC_PAYLOAD_LENGTH_IDX] + messageLong[Constants.PRIVATE_PAYLOAD_LENGTH_IDX] + 6);
                    }

                    if (arrayLength > 0 && bytes.length / 2 >= arrayLength) {
                        approachCommandResponse(gatt);
                    }

                } else if (characteristic.getValue().length < MAX_CHARACTERISTIC_LENGTH) {
                    addBytes(characteristic.getValue());
                    approachCommandResponse(gatt);
                }
            }

            // The buffer is passed to MessageReader and cleared before dispatch, so a notification
            // that arrives during handling starts a new message. The response code picks one step:
            // admin data ends the session, device data is posted to the server, a server-response
            // acknowledgement fetches again or finishes, and a segment acknowledgement either
            // posts data or sends the next frame.
            private void approachCommandResponse(BluetoothGatt gatt) {
                MessageReader messageReader = new MessageReader(bytes);
                bytes = null;
                arrayLength = 0;
                outputStream.reset();
                commandType = 0x00;

                if (messageReader.getComandResponse() == Constants.RESPONSE_ADMIN_DATA) {
                    getView().disconnectMachine(gatt);
                }
                if (messageReader.getComandResponse() == Constants.RESPONSE_SEND_DEVICE_DATA) {

                    final DevicePostBody devicePostBody = new DevicePostBody();
                    // Posts use deviceId, the colon-free address from startConnection, and
                    // messageId from the last fetched message when there is one.
                    devicePostBody.setBluetoothAddress(deviceId);
                    devicePostBody.setPayload(messageReader.getPayload());
                    devicePostBody.setErrorMessage(null);
                    if (messageId != null) {
                        devicePostBody.setMessageID(messageId);
                    }

                    postMessageForDevice(deviceId, devicePostBody);
                }
                if (messageReader.getComandResponse() == Constants.RESPONSE_SEND_DEVICE_BE_RESPONSE) {
                    // The device has acknowledged the server's reply, so the segmented send is
                    // over and offset returns to 0 for the next message.
                    offset = 0;
                    if (!messagingDone) {
                        // resetRespond is false here, unlike the first fetch made after an action
                        // request.
                        getMessageForDevice(deviceId, false);
                    } else {
                        getView().hideProgress();
                        getView().showProgressDialog(false);
                        getView().unhighlightMachines();
                        getView().disconnectMachine(gatt);
                        getView().sendItem();
                        getView().showProgressDialog(false);
                    }

                }
                if (messageReader.getComandResponse() == Constants.RESPONSE_SEND_DEVICE_DATA_SEGMENT) {
                    // A segment answer that carries private payload is posted to the server like a
                    // full reply. One with none only asks for the next frame.
                    if (messageReader.getPrivatePayloadLength() > 0) {
                        final DevicePostBody devicePostBody = new DevicePostBody();
                        devicePostBody.setBluetoothAddress(deviceId);
                        devicePostBody.setPayload(messageReader.getPayload());
                        devicePostBody.setErrorMessage(null);
                        if (messageId != null) {
                            devicePostBody.setMessageID(messageId);
                        }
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
                // Runs after notifications are enabled. With a machine set, its
                // requestFirmwareUpdate value chooses the server action: "collect" asks for cash
                // removal, and any other value updates the machine's Bluetooth record, which may
                // then lead to a firmware or setup request. Without a machine, the admin-data
                // command for actionItem goes to the device.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (machine != null) {
                        if (machine.getRequestFirmwareUpdate().equals("collect")) {
                            requestCashRemoved(deviceId);
                        } else {
                            updateBluetoothForMachine(machine);
                        }
                        // machine is cleared, so a later descriptor write takes the admin-data
                        // path unless startConnection sets a new machine.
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
     * Logs the value both as text and as space-separated hex pairs; for example, bytes 0x41 0x0A
     * log as "A" with a newline, then "41 0A ".
     */
    private void displayCharacteristic(BluetoothGattCharacteristic characteristic) {
        byte[] byteChar = characteristic.getValue();

        if (byteChar != null && byteChar.length > 0) {
            StringBuilder stringBuilder = new StringBuilder(byteChar.length);
            for (byte byteChar1 : byteChar)
                stringBuilder.append(String.format("%02X ", byteChar1));

            Log.e("display_characteristics", new String(byteChar) + "\n" + stringBuilder.toString());
        }
    }

    // splits the message into 18-byte chunks terminated by CR LF; the last chunk is sent as is
    private void sendMessageChunks(byte[] characteristic) {
        ArrayList<byte[]> bytesToSend = new ArrayList<>();
        int maxMessageSize = 18;


        // Example: 40 bytes become 18 plus CR LF, then 18 plus CR LF, then 4 bare bytes. A
        // remainder of 18 or 19 bytes goes bare as the last chunk, so no chunk exceeds 20 bytes.
        // Shrinking maxMessageSize for the last chunk also makes i reach the end, which stops the
        // loop.
        for (int i = 0; i < characteristic.length; i += maxMessageSize) {

            boolean isEndChar = false;
            if (characteristic.length - i < (maxMessageSize + 2)) {
                maxMessageSize = characteristic.length - i;
                isEndChar = true;
            }

            byte[] messageChunk = new byte[maxMessageSize + 2];

            if (isEndChar) {
                messageChunk = new byte[maxMessageSize];
            }

            for (int j = 0; j < maxMessageSize; j++) {
                messageChunk[j] = characteristic[i + j];
            }
            if (!isEndChar) {
                messageChunk[maxMessageSize] = 0x0D;
                messageChunk[maxMessageSize + 1] = 0x0A;
            }

            bytesToSend.add(messageChunk);
        }

        sendChunkToGpay(bytesToSend);

    }


    /**
     * Chunks are only queued here, and writeValue sends them one at a time in this order.
     */
    private void sendChunkToGpay(ArrayList<byte[]> bytesToSend) {
        for (int i = 0; i < bytesToSend.size(); i++) {
            writeValue(bytesToSend.get(i));
        }
    }

    /**
     * Hex encoding doubles the size: a 10-byte message becomes 20 characters, each one byte in
     * UTF-8, before sendMessageChunks splits them.
     */
    private void sendMessage(Message message) throws IOException {

        // encode each byte as two hex characters
        StringBuilder sb = new StringBuilder();
        for (byte b : message.getBytes()) {
            sb.append(Character.forDigit((b & 0xf0) >> 4, 16));//converting to hexadecimal
            sb.append(Character.forDigit(b & 0x0f, 16));
        }

        byte[] byteMessage = sb.toString().getBytes("UTF-8");
        sendMessageChunks(byteMessage);
    }

    /**
     * Chunks waiting to be written, guarded by writeQueueSync. The queue is cleared when the link
     * drops.
     */
    private Queue<byte[]> writeQueue = new LinkedList<>();
    private Object writeQueueSync = new Object();
    /**
     * When both locks are needed, isWritingSync is taken first and writeQueueSync second.
     */
    private Object isWritingSync = new Object();

    private BluetoothGattCharacteristic writeCharacteristic;

    /**
     * Called from the main thread and from GATT callbacks. The chunk is queued under its lock and
     * sent right away only when no write is in flight; Android's BluetoothGatt handles one pending
     * operation at a time, which is why writes go through this queue.
     */
    public void writeValue(byte[] value) {
        synchronized (writeQueueSync) {
            writeQueue.add(value);
        }
        writeNextValueFromQueue();
    }

    /**
     * Takes one chunk only while isWriting is false, and marks the slot busy before writing;
     * onCharacteristicWrite frees it again. writeCharacteristic must already have been set by
     * onServicesDiscovered.
     */
    private synchronized void writeNextValueFromQueue() {
        byte[] data;

        synchronized (isWritingSync) {
            if (isWriting) return;

            synchronized (writeQueueSync) {
                if (writeQueue.size() == 0) return;
                data = writeQueue.poll();
            }
            isWriting = true;
        }

        writeCharacteristic.setValue(data);
        Log.e("DEBUG message write", "result " + bluetoothGatt.writeCharacteristic(writeCharacteristic) + " data " + Arrays.toString(data));
    }

    @Override
    public void viewDestroyed() {
        // Disposes every subscription, including each subject subscription from loadMachines. The
        // GATT link is left as it is.
        mCompositeDisposable.dispose();
    }
}
