/*
 * Runs a regular user's vend. Bluetooth scan results become telemetry records and machine list
 * entries, and a message exchange is relayed between the server's device endpoints and a machine
 * over GATT. useMachinePressed asks the server for a virtual card while the view connects; once
 * the link is ready the card goes to the machine, and the machine's reply is returned through
 * returnVCard. getMessageForDevice then carries server payloads to the machine and
 * postMessageForDevice carries machine replies back, until the server reports messagingDone.
 * Outgoing messages are hex-encoded, cut into chunks and written one at a time through a queue,
 * while the GATT callback buffers incoming chunks until a whole message arrives and dispatches it
 * by its command response. Session state (deviceId, messageId, messagingDone, deviceConnected,
 * offset) is shared between main-thread Rx subscribers and Bluetooth callbacks, and
 * startConnection plus service discovery must complete before any write.
 */
package com.sybetra.gpay.ui.regularUser.main;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.Constants;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.appinfo.UpdateUserAppInfo;
import com.sybetra.gpay.data.appinfo.UpdateUserAppInfoApi;
import com.sybetra.gpay.data.auth.Authenticator;
import com.sybetra.gpay.data.auth.login.LoginModel;
import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.data.device.models.DeviceMessage;
import com.sybetra.gpay.data.device.models.DevicePostBody;
import com.sybetra.gpay.data.device.models.DomesticVCardUser;
import com.sybetra.gpay.data.device.models.PostResponse;
import com.sybetra.gpay.data.device.models.PulseVCardBody;
import com.sybetra.gpay.data.domestics.DomesticsApi;
import com.sybetra.gpay.data.machines.DeviceFound;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.data.telemetry.TelemetryData;
import com.sybetra.gpay.data.telemetry.TelemetryPost;
import com.sybetra.gpay.data.telemetry.TelemetryRepository;
import com.sybetra.gpay.data.vcard.VCard;
import com.sybetra.gpay.data.vcard.VCardResponse;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.regularUser.machinesDetail.Message;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MessageEncoder;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MessageReader;
import com.sybetra.gpay.ui.utils.ConduitModeLifeCycleHelper;
import com.sybetra.gpay.ui.utils.MachineStatusEnum;
import com.sybetra.gpay.ui.utils.ResourcesManageHelper;
import com.sybetra.gpay.ui.utils.networkmanager.NetworkManager;

import io.reactivex.Single;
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
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class MainRegularPresenter extends MvpNullObjectBasePresenter<MainRegularContract.View> implements MainRegularContract.Presenter {

    /**
     * deviceId is the machine's Bluetooth address with the colons removed and is the key for every
     * server call. messageId comes from the last getMessageForDevice answer and is copied into
     * each body posted back. virtualCardId is taken from the card the server created.
     */
    private String messageId, deviceId, customerName, errorMessage, virtualCardId;
    private VCard vCardObj;
    /**
     * messagingDone mirrors the server's last post response and decides whether a backend response
     * from the machine leads to another fetch or to the end of the session. deviceConnected turns
     * true only in onDescriptorWrite and gates whether a card is sent or returned as undelivered.
     */
    private boolean messagingDone, deviceConnected, returnVcard = false;
    private final Gson mGson = new Gson();
    /**
     * Holds the telemetry, app info, login and scan-list subscriptions; it is the disposable that
     * onDestroy disposes.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Every scan result from getListener and addScanResult is pushed here for the telemetry
     * pipeline in loadMachines(). Being a PublishSubject, it drops results pushed before anyone
     * subscribes.
     */
    private Subject<DeviceFound> mSubject = PublishSubject.create();
    /**
     * Receives only devices whose manufacturer data reports an enabled status byte;
     * loadMachines(int, int) turns them into list entries.
     */
    private Subject<DeviceFound> foundDevices = PublishSubject.create();
    /**
     * Holds the server calls of a vend session: card creation, card return and the device message
     * exchange.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Kept so each later data segment is cut from the same server payload that the first segment
     * came from.
     */
    private DeviceMessage deviceMessageResponse;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic writeCharacteristic, readCharacteristic;
    private MessageReader messageReader;
    /**
     * Byte position in the server payload where the next data segment starts. It is reset to 0
     * when the machine sends a backend response.
     */
    private int offset = 0;
    /**
     * Chunks waiting to be written. isWriting marks one write in flight, so a new chunk goes out
     * only after onCharacteristicWrite. Each has its own lock object.
     */
    private Queue<byte[]> writeQueue = new LinkedList<>();
    private Object writeQueueSync = new Object();
    private boolean isWriting = false;
    private Object isWritingSync = new Object();
    private ActionItem actionItem;
    private BluetoothDevice bluetoothDevice;
    private ResourcesManageHelper resourcesManageHelper = new ResourcesManageHelper();

    @Inject
    ConduitModeLifeCycleHelper conduitModeLifeCycleHelper;

    private DomesticsApi domesticsApi;
    private NetworkManager networkManager;
    private DeviceRepository deviceRepository;
    private TokenManager mSessionManager;
    private TelemetryRepository telemetryRepository;
    private UpdateUserAppInfoApi updateUserAppInfoApi;
    private Authenticator authenticator;

    /**
     * Only stores the injected collaborators; conduitModeLifeCycleHelper arrives by field
     * injection after construction.
     */
    @Inject
    MainRegularPresenter(NetworkManager networkManager, UpdateUserAppInfoApi updateUserAppInfoApi,
                         TelemetryRepository telemetryRepository, DeviceRepository deviceRepository,
                         TokenManager sessionManager, DomesticsApi domesticsApi, Authenticator authenticator) {
        this.networkManager = networkManager;
        this.domesticsApi = domesticsApi;
        this.deviceRepository = deviceRepository;
        this.mSessionManager = sessionManager;
        this.telemetryRepository = telemetryRepository;
        this.updateUserAppInfoApi = updateUserAppInfoApi;
        this.authenticator = authenticator;
        messageReader = new MessageReader();
    }

    @Override
    public boolean isMessagingDone() {
        return messagingDone;
    }

    @Override
    public void attachView(MainRegularContract.View view) {
        // The network listener stays registered until onDestroy removes it, so a lost connection
        // can end a running vend.
        super.attachView(view);
        networkManager.subscribe(networkConnectionListener);
    }

    @Override
    public void checkMessageForUser() {
        // Shows the pending message stored on the saved user, if any; nothing happens when it is
        // null.
        User user = mSessionManager.getUser();
        if (user.getMessageForUser() != null) {
            getView().showMessageDialog(user.getMessageForUser());
        }
    }

    @Override
    public void sendTelemetryData(TelemetryPost telemetryDataList) {
        // A successful post is ignored; only failures reach the view.
        mCompositeDisposable.add(telemetryRepository.sendTelemetryData(telemetryDataList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postResponse -> {
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().handleError(throwable);
                }));
    }

    @Override
    public void updateAppInfo(UpdateUserAppInfo info) {
        // A call that hangs for 60 seconds fails with a TimeoutException, which onTimeout allows
        // to be retried once. Any other error goes straight to handleError.
        mCompositeDisposable.add(updateUserAppInfoApi.updateUserAppInfo(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .retry((integer, throwable) -> onTimeout(integer, throwable))
                .doOnTerminate(() -> Log.e("DEBUG", "updateUserAppInfo terminated"))
                .subscribe(postResponse -> Log.e("DEBUG", "updateUserAppInfo success"),
                        throwable -> {
                            throwable.printStackTrace();
                            getView().handleError(throwable);
                        }));
    }

    @Override
    public void sendBtAddress(LoginModel btAddress) {
        // Reports success or failure of the login call to the view. A call taking longer than one
        // minute counts as a failure.
        mCompositeDisposable.add(
                authenticator.doLogin(btAddress)
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(1, TimeUnit.MINUTES, AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> getView().onBtAddressSent(),
                                error -> {
                                    getView().onBtAddressSentFailure();
                                    error.printStackTrace();
                                }));
    }

    /**
     * The retry predicate receives the retry count, starting at 1. A first timeout (1,
     * TimeoutException) resubscribes, and a second failure (2, ...) stops, so at most one retry
     * happens and only for timeouts.
     */
    private boolean onTimeout(Integer integer, Throwable throwable) {
        if (integer > 1)
            return false;
        else return throwable instanceof TimeoutException;
    }

    @Override
    public void loadMachines() {
        // distinct reports each address once for the life of this subscription. A device without
        // manufacturer data is passed over before it, since an exception in map would end the
        // subscription and drop every later device.
        Disposable subscribe = mSubject
                .filter(found -> found.getManufacturerData().size() > 0 && found.getManufacturerData().valueAt(0) != null)
                .distinct(found -> found.getBluetoothDevice().getAddress())
                .map(deviceFound -> {
                    // Cannot be null here, because the filter above already dropped devices
                    // without a first manufacturer data entry.
                    byte[] advName = deviceFound.getManufacturerData().valueAt(0);
                    String advNameString;
                    if (advName != null) {
                        // With DEFAULT flags the Base64 text carries line breaks, and that text
                        // goes out unchanged as the payload.
                        advNameString = Base64.encodeToString(advName, 0, advName.length, Base64.DEFAULT);
                    } else {
                        throw new IllegalAccessException("Adv data is null");
                    }
                    TelemetryData telemetryData = new TelemetryData();
                    telemetryData.setPayload(advNameString);
                    // The address is sent without separators, for example "AA:BB:CC:DD:EE:FF"
                    // becomes "AABBCCDDEEFF".
                    telemetryData.setBluetoothAddress(deviceFound.getBluetoothDevice().getAddress().replace(":", ""));
                    return telemetryData;
                })
                .subscribe(telemetryData -> getView().addTelemetryData(Collections.singletonList(telemetryData)),
                        Throwable::printStackTrace);
        mCompositeDisposable.add(subscribe);
    }

    /**
     * Renders each byte as two lowercase hex digits, for example bytes {0x0A, -1} give "0aff",
     * then logs and returns that text.
     */
    private String showAdvertisingName(byte[] payload) {
        StringBuilder payloadBuilder = new StringBuilder();
        for (int i = 0; i < payload.length; i++)
            payloadBuilder.append(String.format("%02x", payload[i]));
        Log.e("SCAN_RECORD_HEX", payloadBuilder.toString());
        return payloadBuilder.toString();
    }

    @Override
    public ScanCallback getListener() {
        // Builds a platform scan callback that only feeds results into mSubject; batch results and
        // scan failures are only passed to the base class.
        ArrayList<ScanResult> list = new ArrayList<>();
        ScanCallback listener = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                // Index 14 of the raw record is read, so records of 14 bytes or fewer are dropped.
                // Bytes 1 and 14 go to DeviceFound as they are.
                if (result.getScanRecord() != null && result.getScanRecord().getBytes() != null
                        && result.getScanRecord().getBytes().length > 14)
                    mSubject.onNext(new DeviceFound(result.getDevice(), result.getRssi(), result.getScanRecord(),
                            result.getScanRecord().getBytes()[1], result.getScanRecord().getBytes()[14]));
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
        return listener;
    }

    @Override
    public BluetoothGattCallback getBluetoothCallback() {
        // A fresh callback per connection. Its fields buffer one incoming message at a time and
        // are cleared in approachCommandResponse once that message has been parsed.
        return new BluetoothGattCallback() {

            // Expected message size in decoded bytes; the buffer holds hex text, two characters
            // per byte. It is 0 until a header has been read.
            private int arrayLength = 0;
            private byte[] bytes;
            private int commandType;


            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // Drops the last two bytes of every chunk, the line terminator, before appending, so a
            // 20-byte chunk adds 18 bytes. Math.max keeps chunks shorter than two bytes from
            // causing a negative range. bytes is refreshed with the whole buffer after each
            // append.
            private void addBytes(byte[] receivedBytes) {
                try {
                    Log.e("received message", new String(receivedBytes, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                byte[] bytesToAdd = Arrays.copyOfRange(receivedBytes, 0, Math.max(0, receivedBytes.length - 2));
                try {
                    outputStream.write(bytesToAdd);
                    bytes = outputStream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                Log.e("DEBUG", "onConnectionStateChange " + newState);
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    gatt.close();
                    gatt.disconnect();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);

                if (status == BluetoothGatt.GATT_SUCCESS) {
                    List<BluetoothGattService> gattServices = gatt.getServices();
                    for (BluetoothGattService gattService : gattServices) {
                        if (gattService.getUuid().compareTo(UUID.fromString(Constants.SERVICE_UUID)) == 0) {
                            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();

                            for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
                                if (characteristic.getUuid().compareTo(UUID.fromString(Constants.READ_CHARACTERISTIC_UUID)) == 0) {

                                    readCharacteristic = characteristic;
                                    gatt.setCharacteristicNotification(readCharacteristic, true);

                                    BluetoothGattDescriptor descriptor = readCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                    gatt.writeDescriptor(descriptor);
                                }
                                Log.e("characteristic", "" + characteristic.getUuid());
                                if (characteristic.getUuid().compareTo(UUID.fromString(Constants.WRITE_CHARACTERISTIC_UUID)) == 0) {
                                    writeCharacteristic = characteristic;
                                    // Enables notifications for the write characteristic only
                                    // locally; no descriptor is written for it.
                                    gatt.setCharacteristicNotification(writeCharacteristic, true);
                                }

                            }
                        }
                    }
                }
                Log.d("DEBUG", "onServicesDiscovered " + gatt.getServices().size());
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);

                Log.e("onCharacteristicRead", "" + status);
                if (status == BluetoothGatt.GATT_SUCCESS) {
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

                if (characteristic.getValue().length == Constants.MAX_CHARACTERISTIC_LENGTH) {
                    addBytes(characteristic.getValue());
                    // Parsed on every full chunk, but the values only matter while the buffer
                    // holds the first chunk.
                    byte[] chunkStart = Arrays.copyOfRange(characteristic.getValue(), 0, 17);
                    MessageReader reader = new MessageReader();

                    String chunkHex = reader.toHexArray(chunkStart);
                    Long[] values = reader.toDecimal(chunkHex);
                    // The first full chunk holds the header from which the total message length is derived
                    if (bytes.length == 18) {
                        // The public and private payload lengths plus 6 give the expected size in
                        // bytes. For example, public 12 and private 0 make 18. The buffer then
                        // reaches 36 hex characters after two full chunks, and 36 / 2 == 18
                        // triggers parsing.
                        arrayLength = (int) (values[Constants.PUBLIC_PAYLOAD_LENGTH_IDX] + values[Constants.PRIVATE_PAYLOAD_LENGTH_IDX] + 6);
                    }
                    // A message whose hex length is not a multiple of the chunk size does not meet
                    // this check; it ends with a shorter chunk, handled in the branch below.
                    if (bytes.length / 2 == arrayLength) {
                        approachCommandResponse();
                    }
                } else if(characteristic.getValue().length <Constants.MAX_CHARACTERISTIC_LENGTH) {
                    addBytes(characteristic.getValue());
                    approachCommandResponse();
                }
            }

            // Parses the buffered message, then clears the buffer, the expected length and the
            // stream before acting, so the next chunk starts a new message. The command response
            // picks the step: device data is posted to the server; a backend response fetches the
            // next message or ends the session; a data segment either posts the machine's private
            // data or sends the next segment; a card reply returns the card to the server.
            private void approachCommandResponse(){
                MessageReader reader = new MessageReader(bytes);
                bytes = null;
                arrayLength = 0;
                outputStream.reset();
                commandType = 0;

                // A device data reply without a payload is not posted.
                if (reader.getPayload() != null && reader.getComandResponse() == Constants.RESPONSE_SEND_DEVICE_DATA) {
                    DevicePostBody postBody = new DevicePostBody();
                    postBody.setBluetoothAddress(deviceId);
                    postBody.setPayload(reader.getPayload());
                    postBody.setErrorMessage(null);
                    if (messageId != null)
                        postBody.setMessageID(messageId);
                    postMessageForDevice(deviceId, postBody);
                }

                if (reader.getComandResponse() == Constants.RESPONSE_SEND_DEVICE_BE_RESPONSE) {
                    // The segment offset starts over for whatever message comes next.
                    offset = 0;
                    if (!messagingDone) {
                        getMessageForDevice(false, deviceId);
                    } else {
                        // When the server has said messagingDone, this reply ends the session:
                        // disconnect, hide progress and clear the vend flag.
                        getView().disconnectMachine("");
                        getView().showProgressDialog(false);
                        getView().vendStatus(false);
                    }
                }
                if (reader.getComandResponse() == Constants.RESPONSE_SEND_DEVICE_DATA_SEGMENT) {
                    // A segment reply with private data is posted like ordinary device data. One
                    // without it acknowledges a segment, and the next part of the stored payload
                    // is sent from the current offset.
                    if (reader.getPrivatePayloadLength() > 0) {
                        DevicePostBody postBody = new DevicePostBody();
                        postBody.setBluetoothAddress(deviceId);
                        postBody.setPayload(reader.getPayload());
                        postBody.setErrorMessage(null);
                        if (messageId != null)
                            postBody.setMessageID(messageId);
                        postMessageForDevice(deviceId, postBody);
                    } else {
                        try {
                            sendSARPayload(deviceMessageResponse);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (reader.getComandResponse() == Constants.RESPONSE_SEND_VCARD) {
                    // Builds the card to return from the machine's reply, marking it delivered and
                    // copying the machine's insufficient-funds flag and payload.
                    vCardObj = new VCard();
                    vCardObj.setBluetoothAddress(deviceId);
                    vCardObj.setInsufficientFunds(reader.isInsufficientFunds());
                    vCardObj.setDeliveryFailed(false);
                    if (virtualCardId != null)
                        vCardObj.setVirtualCardID(virtualCardId);
                    vCardObj.setPayload(reader.getPayload());

                    if (reader.isInsufficientFunds())
                        getView().showMachineSelectedDialog("Insufficient Funds", true);

                    // The third argument is true unless the machine reported insufficient funds.
                    // The machine mode byte from the reply is passed to the view as the status.
                    returnVCard(deviceId, vCardObj, !reader.isInsufficientFunds());
                    getView().updateStatus((int) reader.getMachineMode());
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
                Log.d("DEBUG onDescriptorWrite", descriptor + " " + status);
                // The status is not checked. This flag, set once notifications are requested, is
                // what the card creation loops wait for.
                deviceConnected = true;
            }
        };
    }

    @Override
    public void startConnection(BluetoothGatt bluetoothGatt, boolean showProgress) {
        this.bluetoothGatt = bluetoothGatt;
        bluetoothGatt.connect();
        getView().showProgressDialog(showProgress);
    }

    /**
     * Logs a characteristic value as raw text and as uppercase hex pairs; empty or null values are
     * skipped.
     */
    private void displayCharacteristic(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();

        if (data != null && data.length > 0) {
            final StringBuilder stringBuilder = new StringBuilder(data.length);
            for (byte byteChar : data)
                stringBuilder.append(String.format("%02X ", byteChar));
            Log.e("display_characteristics", new String(data) + "\n" + stringBuilder.toString());
        }
    }

    // Splits the message into 18-byte chunks terminated by CR LF; the final chunk has no terminator
    private void sendMessageChunks(byte[] messageByteArray) {
        ArrayList<byte[]> messageChunks = new ArrayList<>();
        int index = 0;
        while (index < messageByteArray.length) {
            boolean isLastChunk = false;
            int chunkSize = 18;
            if (messageByteArray.length - index < Constants.MAX_CHARACTERISTIC_LENGTH) {
                chunkSize = messageByteArray.length - index;
                isLastChunk = true;
            }
            byte[] messagePart = isLastChunk ? new byte[chunkSize] : new byte[chunkSize + 2];
            for (int j = 0; j < chunkSize; j++) {
                messagePart[j] = messageByteArray[index + j];
            }
            if (!isLastChunk) {
                messagePart[chunkSize] = 13;
                messagePart[chunkSize + 1] = 10;
            }
            messageChunks.add(messagePart);
            index += chunkSize;
        }
        sendChunkToGpay(messageChunks);
    }

    /**
     * Queues the chunks in order. Only the first starts writing at once; each later one is sent
     * from onCharacteristicWrite after the previous write completes.
     */
    private void sendChunkToGpay(ArrayList<byte[]> messageChunks) {
        for (int i = 0; i < messageChunks.size(); i++) {
            writeValue(messageChunks.get(i));
        }
    }

    /**
     * Sends the message as lowercase hex text, two ASCII characters per byte (0x3A becomes "3a").
     * The machine's replies come back in the same form, which is why the callback halves the
     * buffer length.
     */
    private void sendMessage(Message message) throws IOException {
        StringBuilder sb = new StringBuilder();
        byte[] temp = message.getBytes();
        for (int i = 0; i < temp.length; i++) {
            sb.append(Character.forDigit((temp[i] >> 4) & 0xF, 16));
            sb.append(Character.forDigit(temp[i] & 0xF, 16));
        }

        sendMessageChunks(sb.toString().getBytes("UTF-8"));
    }

    /**
     * Sends the part of the server payload from offset up to MAX_PAYLOAD_LENGTH bytes. For a
     * payload 2.5 times that limit, segments start at 0, MAX and 2·MAX, and the last carries the
     * remaining half. The machine acknowledges each segment, which sends the next one through
     * approachCommandResponse.
     */
    private void sendSARPayload(DeviceMessage deviceMessageResponse) throws IOException {
        int length;
        int sarRemainder = deviceMessageResponse.getPayload().getBytes().length - offset;

        length = sarRemainder < Constants.MAX_PAYLOAD_LENGTH ? sarRemainder : Constants.MAX_PAYLOAD_LENGTH;

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream( );
        // The offset goes as four big-endian bytes, as the admin sessions send it.
        outputStream.write(ByteBuffer.allocate(4).putInt(offset).array());
        byte offsetBytes[] = outputStream.toByteArray();

        Message message = new MessageEncoder().formatLongerMessageFromServer(deviceMessageResponse.getPayload(), Constants.COMMAND_SEND_DEVICE_DATA_SEGMENT, offsetBytes, offset, length);
        // Advanced before the segment goes out: the machine's answer may come on the Bluetooth
        // thread before sendMessage returns.
        offset+=Constants.MAX_PAYLOAD_LENGTH;
        sendMessage(message);
    }


    @Override
    public void useMachinePressed(ActionItem actionItem, BluetoothDevice bluetoothDevice, String customerName) {
        this.customerName = customerName;
        // Stored without colons to match the form the server calls use.
        this.deviceId = bluetoothDevice.getAddress().replace(":", "");
        this.bluetoothDevice = bluetoothDevice;
        this.actionItem = actionItem;
        // Clears chunks, the in-flight flag and the last server's messagingDone left from a previous
        // machine before a new session starts writing.
        isWriting = false;
        writeQueue.clear();
        deviceConnected = false;
        messagingDone = false;
        if (customerName != null) {
            // A customer name selects the domestic card call; otherwise the machine's own card
            // flow runs.
            createDomesticVCard(new DomesticVCardUser(customerName));
        } else {
            createVirtualCard(actionItem);
        }
    }

    /**
     * newSession is true right after a card has been returned and false for each later round after
     * a backend response. A payload longer than MAX_PAYLOAD_LENGTH is kept and sent in segments
     * from the current offset; otherwise, a null payload included, it goes as one device data
     * message carrying the messagingDone flag. Any failure ends the vend.
     */
    public void getMessageForDevice(boolean newSession, final String BtAddress) {
        deviceId = BtAddress.replace(":", "");
        Log.e("DEBUG ", "getMessageForDevice call; deviceId: " + deviceId + " new session: " + newSession);
        Disposable subscribe = deviceRepository.getMessageForDevice(deviceId, newSession)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceMessageResponse -> {
                    messageId = deviceMessageResponse.getMessageID();
                    if (deviceMessageResponse.getPayload() != null && deviceMessageResponse.getPayload().getBytes().length > Constants.MAX_PAYLOAD_LENGTH) {
                        this.deviceMessageResponse = deviceMessageResponse;
                        sendSARPayload(this.deviceMessageResponse);
                        Log.e("DEBUG ", "getMessageForDevice response; messageId: " + messageId + " payload: " + deviceMessageResponse.getPayload());
                    } else {
                        Message message = new MessageEncoder().formatMessageFromServer(deviceMessageResponse.getPayload(), Constants.COMMAND_SEND_DEVICE_DATA, messagingDone);
                        sendMessage(message);
                        Log.e("DEBUG ", "getMessageForDevice response; messageId: " + messageId + " payload: " + deviceMessageResponse.getPayload());
                    }
                }, throwable -> stopVend(throwable));
        compositeDisposable.add(subscribe);
    }


    /**
     * Posts the machine's data, marking conduit mode as started. The answer sets messagingDone and
     * the helper's finished state, and the server's payload goes back to the machine as a backend
     * response. The machine's reply to that then drives approachCommandResponse. On failure
     * conduit mode is marked finished and the vend stops.
     */
    public void postMessageForDevice(final String BtAddress, DevicePostBody response) {
        conduitModeLifeCycleHelper.setStarted(true);
        Log.e("DEBUG ", "postMessageForDevice call; BtAddress: " + BtAddress);
        Disposable subscribe = deviceRepository.postResponseForDevice(BtAddress, response)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postResponse -> {
                    Logger.json(mGson.toJson(postResponse, PostResponse.class));
                    Log.e("DEBUG ", "postMessageForDevice response; postResponse: " + mGson.toJson(postResponse, PostResponse.class));
                    messagingDone = postResponse.isMessagingDone();
                    errorMessage = postResponse.getErrorMessage();
                    conduitModeLifeCycleHelper.setFinished(messagingDone);
                    Message message = new MessageEncoder().formatMessageFromServer(postResponse.getPayload(), Constants.COMMAND_SEND_DEVICE_BE_RESPONSE, messagingDone);
                    Logger.json(mGson.toJson(message, Message.class));
                    sendMessage(message);
                }, throwable -> {
                    conduitModeLifeCycleHelper.setFinished(true);
                    stopVend(throwable);
                });
        compositeDisposable.add(subscribe);
    }


    /**
     * Connection starts at subscription. Once the server returns the card, the wait below gives
     * the link about a second to become ready, and handleVCardResponse then either sends the card
     * or returns it as undelivered.
     */
    public void createDomesticVCard(DomesticVCardUser domesticUser) {
        Log.e("DEBUG ", "createDomesticVCard; new session: " + deviceId);
        Disposable subscribe = deviceRepository.createDomesticVCard(deviceId, domesticUser)
                .doOnSuccess(vCard -> {
                    long time = System.currentTimeMillis();
                    // Checks fall at about 0, 300, 600 and 900 ms inside the 1 s window, so up to
                    // four 300 ms sleeps run, each followed by another connect request. As in
                    // createVirtualCard, the wait runs before observeOn, off the main thread.
                    while (System.currentTimeMillis() < time + 1000 && !deviceConnected) {
                        Log.e("DEBUG", "deviceConnected: " + deviceConnected);

                        if (deviceConnected) {
                            break;
                        }
                        // An interrupt here makes the Rx chain fail, which ends in stopVend.
                        Thread.sleep(300);
                        getView().connectBluetooth(actionItem, bluetoothDevice, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> getView().connectBluetooth(actionItem, bluetoothDevice, true))
                .subscribe(vCard -> {
                    Log.e("DEBUG", "deviceConnected: " + deviceConnected);
                    virtualCardId = vCard.getVirtualCardID();
                    Message message = new MessageEncoder().formatMessageFromServer(vCard.getPayload(), Constants.COMMAND_SEND_VCARD, messagingDone);
                    handleVCardResponse(vCard, message);
                    Log.e("DEBUG ", " createDomesticVCard response; message: " + mGson.toJson(message, Message.class));
                    Log.e("DEBUG ", " createDomesticVCard response; payload: " + vCard.getPayload());
                }, throwable -> stopVend(throwable));
        compositeDisposable.add(subscribe);

    }

    /**
     * A top-off pulse item asks for a pulse card and sends it with the pulse command. Any other
     * item, or a null one, asks for a plain card and uses the card command. The vend flag is set
     * before the call so the view shows a vend in progress.
     */
    @Override
    public void createVirtualCard(ActionItem item) {
        int responsePayloadByte;
        getView().vendStatus(true);
        Single<VCard> vCardCreation;
        if (item != null && item.isTopOffPulseEnabled()) {
            PulseVCardBody bodyPulsevCard = new PulseVCardBody(item.getTopOffCount());
            vCardCreation = deviceRepository.createPulseVirtualCard(deviceId, bodyPulsevCard);
            responsePayloadByte = Constants.COMMAND_SEND_PULSE_VCARD;
        } else {
            vCardCreation = deviceRepository.createVirtualCard(deviceId);
            responsePayloadByte = Constants.COMMAND_SEND_VCARD;
        }

        Disposable subscribe = vCardCreation
                .doOnSuccess(vCard -> {
                    long time = System.currentTimeMillis();
                    // deviceConnected turns true only in onDescriptorWrite, once notifications are
                    // enabled. With a 5 s sleep, the check at about 5 s still falls inside the 6 s
                    // window, so up to two sleeps (about 10 s) pass before giving up. The wait
                    // runs on the network call's thread, before observeOn, so the main thread
                    // stays free.
                    while (System.currentTimeMillis() < time + 6000 && !deviceConnected) {
                        Log.e("DEBUG", "deviceConnected: " + deviceConnected);

                        if (deviceConnected) {
                            break;
                        }
                        Thread.sleep(5000);
                        if (!deviceConnected) {
                            getView().connectBluetooth(item, bluetoothDevice, true);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> getView().connectBluetooth(item, bluetoothDevice, true))
                .subscribe(vCard -> {
                    Log.e("DEBUG", "deviceConnected: " + deviceConnected);
                    virtualCardId = vCard.getVirtualCardID();
                    // The command byte was kept as an int so the lambda can read it; it is
                    // narrowed back to a byte here.
                    Message message = new MessageEncoder().formatMessageFromServer(vCard.getPayload(), (byte) responsePayloadByte, messagingDone);
                    handleVCardResponse(vCard, message);
                    Log.e("DEBUG ", " createVirtualCard response; message: " + mGson.toJson(message, Message.class));
                    Log.e("DEBUG ", " createVirtualCard response; payload: " + vCard.getPayload());
                }, throwable -> stopVend(throwable));
        compositeDisposable.add(subscribe);
    }

    /**
     * Common failure path for server calls: it disconnects the machine, hides progress, reports
     * the error and leaves conduit mode's preparing state and the vend in progress.
     */
    private void stopVend(Throwable throwable) {
        throwable.printStackTrace();
        getView().disconnectMachine("");
        getView().showProgressDialog(false);
        getView().handleError(throwable);
        conduitModeLifeCycleHelper.setPreparingToStart(false);
        getView().vendStatus(false);
    }

    /**
     * Insufficient funds end the vend at once. Otherwise a connected machine is sent the card
     * message, and its card reply continues in approachCommandResponse. A machine that never
     * became ready gets the card returned to the server as delivery-failed with no payload, and
     * its status is shown as an error.
     */
    private void handleVCardResponse(VCard vCard, Message message) throws IOException {
        if (vCard.isInsufficientFunds()) {
            getView().showMachineError(vCard.getErrorMessage());
            getView().disconnectMachine(vCard.getBluetoothAddress());
            getView().showProgressDialog(false);
            getView().refreshMachinesList();
            conduitModeLifeCycleHelper.setPreparingToStart(false);
            getView().vendStatus(false);
        } else {
            if (deviceConnected) {
                sendMessage(message);
            } else {
                vCardObj = new VCard();
                vCardObj.setBluetoothAddress(deviceId);
                vCardObj.setInsufficientFunds(vCard.isInsufficientFunds());
                vCardObj.setDeliveryFailed(true);
                vCardObj.setVirtualCardID(virtualCardId);
                vCardObj.setPayload(null);
                vCardObj.setErrorMessage(resourcesManageHelper.getStringFromResources(R.string.delivery_failed_message));


                returnVCard(deviceId, vCardObj, !vCard.isInsufficientFunds());
                getView().showMessageDialog(resourcesManageHelper.getStringFromResources(R.string.machine_not_available));
                getView().updateStatus(MachineStatusEnum.ERROR_MACHINE.ordinal());
                conduitModeLifeCycleHelper.setPreparingToStart(false);
            }

        }
    }

    /**
     * The pocket is "W" when the item is a washer and "D" otherwise, so actionItem must be set
     * first. A server "Error" status with a user message shows it and saves the new balance. A
     * delivered card with funds saves the balance and starts the device message exchange with a
     * new session. Anything else disconnects.
     */
    public void returnVCard(final String btAddress, VCard vCard, boolean isSufficientFunds) {
        Log.e("DEBUG ", "returnVCard; BtAddress: " + btAddress);
        vCard.setMachinePocket(
                actionItem.isWasher() ? "W" : "D");
        Disposable subscribe = deviceRepository.returnVCard(btAddress, vCard)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vCardResponse -> {
                    Logger.json(mGson.toJson(vCardResponse, VCardResponse.class));
                    getView().showProgressDialog(false);
                    // The status text is compared with ResponseStatus.ERROR, whose text is
                    // "Error".
                    if (vCardResponse.getMessageForUser() != null && actionItem != null && vCardResponse.getStatus().equals(ResponseStatus.ERROR.toString())) {
                        getView().showMachineError(vCardResponse.getMessageForUser());
                        getView().disconnectMachine(vCard.getBluetoothAddress());
                        User user = mSessionManager.getUser();
                        user.setAccountBalance(vCardResponse.getNewBalance());
                        mSessionManager.saveUser(user);
                        getView().refreshMachinesList();
                        conduitModeLifeCycleHelper.setPreparingToStart(false);
                        getView().vendStatus(false);
                    }
                    else if (!vCard.isDeliveryFailed() && !vCard.isInsufficientFunds()) {
                        conduitModeLifeCycleHelper.setPreparingToStart(false);
                        if (vCardResponse.getMessageForUser() != null && actionItem != null) {
                            getView().showSavings(vCardResponse, isSufficientFunds);
                        }
                        User user = mSessionManager.getUser();
                        user.setAccountBalance(vCardResponse.getNewBalance());
                        mSessionManager.saveUser(user);
                        getView().refreshMachinesList();
                        // Starts the server-to-machine loop; messageId and later rounds follow
                        // from the replies handled in the GATT callback.
                        getMessageForDevice(true, btAddress);
                    } else {
                        getView().disconnectMachine("");
                        getView().vendStatus(false);
                    }
                    // Runs after every branch. Clearing deviceConnected here does not stop an
                    // exchange already started, since that flag only gates sending a card.
                    resetVariables();
                    Log.e("DEBUG ", " returnVCard response; vCardResponse: " + mGson.toJson(vCardResponse, VCardResponse.class));
                }, throwable -> stopVend(throwable));

        compositeDisposable.add(subscribe);
    }


    /**
     * The queue lock is held only while adding, and the write attempt happens outside it. The
     * chunk waits in the queue if a write is already in flight.
     */
    public void writeValue(byte[] value) {
        try {
            Log.e("sent message", new String(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        synchronized (writeQueueSync) {
            writeQueue.add(value);
        }
        writeNextValueFromQueue();
    }

    /**
     * Takes the next chunk only when no write is in flight, and marks one in flight before
     * writing. The locks are always taken in the order isWritingSync, then writeQueueSync.
     * Requires bluetoothGatt and writeCharacteristic to be set by startConnection and service
     * discovery.
     */
    private synchronized void writeNextValueFromQueue() {
        byte[] nextValue = null;

        synchronized (isWritingSync) {
            if (isWriting) return;

            synchronized (writeQueueSync) {
                if (writeQueue.size() == 0) return;

                nextValue = writeQueue.poll();
            }

            isWriting = true;
        }

        writeCharacteristic.setValue(nextValue);
        bluetoothGatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * Clears the per-card state so the next card starts with the link not yet ready.
     */
    private void resetVariables() {
        vCardObj = null;
        deviceConnected = false;
    }

    @Override
    public void getDevices() {
    }

    @Override
    public void scanBluetoothAdvertisement(ScanRecord scanRecord) {

    }


    /**
     * Every qualifying result goes to the telemetry pipeline. Then byte 1 of the first
     * manufacturer data entry decides the list. 0x00 adds the device, for example {0x05, 0x00}. A
     * different value, as in {0x05, 0x01}, or data too short to have that byte, as in {0x05},
     * removes it in maroon.
     */
    @Override
    public void addScanResult(com.polidea.rxandroidble2.scan.ScanResult result) {
        if (result.getScanRecord() != null && result.getScanRecord().getBytes() != null
                && result.getScanRecord().getBytes().length > 14) {
            DeviceFound deviceFound = new DeviceFound(result.getBleDevice().getBluetoothDevice(), result.getRssi(),
                    result.getScanRecord(),
                    result.getScanRecord().getBytes()[1], result.getScanRecord().getBytes()[14]);
            mSubject.onNext(deviceFound);
            if (result.getScanRecord().getManufacturerSpecificData().size() > 0
                    && result.getScanRecord().getManufacturerSpecificData().valueAt(0) != null) {
                String name = replaceNameIfNeed(deviceFound);
                byte[] advertisingData = result.getScanRecord().getManufacturerSpecificData().valueAt(0);
                byte deviceStatusByteEnabled = 0x00;
                int deviceStatusByteIndex = 1;
                if (advertisingData.length <= deviceStatusByteIndex
                        || advertisingData[deviceStatusByteIndex] != deviceStatusByteEnabled) {
                    getView().removeMachine(ActionItem.newInstance(deviceFound,
                            String.valueOf(R.drawable.machine), name, R.color.maroon));
                } else {
                    foundDevices.onNext(deviceFound);
                }
            }
        }

    }

    /**
     * String.replace swaps every occurrence, not only the first. "T1T" becomes "WD1WD" and "YT"
     * becomes "DDT". A name changed by the first rule starts with "WD", so the second rule no
     * longer applies to it.
     */
    private String replaceNameIfNeed(DeviceFound deviceFound) {
        String name = deviceFound.getBluetoothDevice().getName();
        // A device that advertises no name gets an empty one, which no list takes.
        if (name == null) return "";

        if (name.startsWith("T")) name = name.replace("T", "WD");
        if (name.startsWith("Y")) name = name.replace("Y", "DD");
        return name;
    }

    /**
     * Each enabled device from foundDevices is added to the view with the given drawable and
     * color, repeats of the same device included. The name is renamed with the same rules as
     * replaceNameIfNeed.
     */
    @Override
    public void loadMachines(int machineDrawable, int color) {
        Log.e("MachinesFragment", "loadMachines");
        Disposable subscribe = foundDevices
                .subscribe(deviceFound -> {
                    String name = deviceFound.getBluetoothDevice().getName();
                    // A device that advertises no name is not listed.
                    if (name == null) return;
                    if (name.startsWith("T")) {
                        name = name.replace("T", "WD");
                    }
                    if (name.startsWith("Y")) {
                        name = name.replace("Y", "DD");
                    }
                    getView().addMachine(ActionItem.newInstance(deviceFound, String.valueOf(machineDrawable), name, color));
                });
        mCompositeDisposable.add(subscribe);
    }

    @Override
    public void onDestroy() {
        // After dispose, any subscription later added to mCompositeDisposable is disposed
        // immediately.
        mCompositeDisposable.dispose();
        networkManager.unsubscribe(networkConnectionListener);
    }

    /**
     * Losing the network while conduit mode is in progress ends the vend and disconnects the
     * current machine. Losing it at any other time is ignored.
     */
    private NetworkManager.ConnectionListener networkConnectionListener = new NetworkManager.ConnectionListener() {
        @Override
        public void onConnectionStateChange(NetworkManager.State state) {
            if (state == NetworkManager.State.DISCONNECTED && conduitModeLifeCycleHelper.isConduitModeInProgress()) {
                getView().showMachineError("Check your internet connection");
                getView().disconnectMachine(deviceId);
                getView().showProgressDialog(false);
                conduitModeLifeCycleHelper.setPreparingToStart(false);
                getView().vendStatus(false);
            }
        }
    };

    /**
     * Its text is compared with the status string of a returned-card response.
     */
    public enum ResponseStatus {
        ERROR("Error");

        private final String text;

        ResponseStatus(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
