/*
 * Talks to a GPay machine over Bluetooth LE. connectToDevice opens a GATT link, service discovery
 * picks the write characteristic and subscribes to the read one, and only the finished
 * subscription marks the device connected and tells the callback. Outgoing messages are
 * hex-encoded as ASCII text, cut into parts that end in CR LF except the last, and written one at
 * a time through a queue that waits for each write to be acknowledged. Incoming notifications lose
 * their last two bytes and are gathered until the message is complete, then parsed and posted to
 * the callback on the main thread. SAR payloads go out part by part, each next part sent when the
 * device answers the previous one with a segment reply that has no private payload.
 */
package com.sybetra.gpay.interactor;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sybetra.gpay.Constants;
import com.sybetra.gpay.data.device.models.DeviceMessage;
import com.sybetra.gpay.ui.regularUser.machinesDetail.Message;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MessageEncoder;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MessageReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import javax.inject.Inject;

public class DefaultBluetoothInteractor implements BluetoothInteractor {

    private static final String TAG = "BluetoothInteractor";
    private Context context;
    /**
     * Handler on the main looper; every listener call is posted through it, so listeners run on
     * the main thread while the GATT callbacks below run on the stack's own callback thread.
     */
    private Handler uiThreadHandler;
    private BluetoothGatt gatt;
    private Callback callback;
    private UploadingSARCallback uploadingSARCallback;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Set only when the notification descriptor write completes and cleared on disconnect; the
     * link being up does not make it true.
     */
    private boolean isDeviceConnected;

    /**
     * Parts waiting to be written, guarded by writeQueueSync; only one part is handed to the stack
     * at a time.
     */
    private Queue<byte[]> writeQueue = new LinkedList<>();
    private final Object writeQueueSync = new Object();
    /**
     * True from the moment a part is handed to the stack until onCharacteristicWrite, a refused
     * write or a disconnect clears it; guarded by isWritingSync, which is taken first whenever
     * both locks are held.
     */
    private boolean isWriting = false;
    private final Object isWritingSync = new Object();
    /**
     * Upload in progress: non-null while parts remain to send, with sarPayloadOffset as the byte
     * index where the next part starts.
     */
    private DeviceMessage sarPayload;
    private int sarPayloadOffset;

    @Inject
    DefaultBluetoothInteractor(Context context) {
        this.context = context;
        this.uiThreadHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setUploadingSARCallback(UploadingSARCallback uploadingSARCallback) {
        this.uploadingSARCallback = uploadingSARCallback;
    }

    private void runOnUiThread(Runnable runnable) { uiThreadHandler.post(runnable); }

    @Override
    public void connectToDevice(BluetoothDevice bluetoothDevice) {
        // An earlier connection is dropped and released first, so only the new gatt delivers
        // callbacks.
        if (this.gatt != null) {
            gatt.disconnect();
            gatt.close();
        }

        // For compatibility with Android M and above:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // autoConnect false asks for a direct connection now, and TRANSPORT_LE forces LE
            // transport on dual-mode devices; both branches share bluetoothGattCallback.
            gatt = bluetoothDevice.connectGatt(context, false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = bluetoothDevice.connectGatt(context, false, bluetoothGattCallback);
        }
    }

    @Override
    public void disconnect() {
        // Only requests the disconnect; close() is called once the STATE_DISCONNECTED callback
        // arrives.
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    @Override
    public boolean isDeviceConnected() {
        return isDeviceConnected;
    }

    @Override
    public void sendMessageToDevice(Message message) {
        // Each byte becomes two lowercase hex digits, high nibble first; masking with 0xF keeps
        // sign bits out, so byte -1 gives "ff" and 0x3A gives "3a". The text is ASCII, so the
        // UTF-8 bytes sent are twice as many as the message bytes.
        String bytesStringRepresentation = new String();
        for (byte b : message.getBytes()) {
            bytesStringRepresentation += Character.forDigit((b >> 4) & 0xF, 16);
            bytesStringRepresentation += Character.forDigit((b & 0xF), 16);
        }

        sendMessageChunks(bytesStringRepresentation.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendSarMessageToDevice(DeviceMessage message) {
        // Starts a new upload from offset 0, replacing any upload under way; later parts are sent
        // from handleMessagePartFromMachine.
        sarPayload = message;
        sarPayloadOffset = 0;
        sendSARPayload(message);
    }

    private void sendSARPayload(DeviceMessage message) {
        // The whole payload is encoded again for every part; the offset picks which slice goes
        // out.
        byte[] payloadBytes = MessageEncoder.getPayloadBytes(message.getPayload());

        // For example, a 250-byte payload with a limit of 100 gives parts at offsets 0, 100 and
        // 200 with sizes 100, 100 and 50. An empty payload gives one part of size 0 and ends the
        // upload at once.
        int chunkSize = Math.min(payloadBytes.length - sarPayloadOffset, Constants.MAX_PAYLOAD_LENGTH);

        // SAR offset as bytes array:
        byte[] offset = ByteBuffer.allocate(4).putInt(sarPayloadOffset).array();

        // SAR part message that should be divided into 20 bytes chunks and sent to GPay:
        Message partMessage = new MessageEncoder()
                .formatLongerMessageFromServer(payloadBytes, Constants.COMMAND_SEND_DEVICE_DATA_SEGMENT, offset, sarPayloadOffset, chunkSize);

        // The part goes through the same hex encoding and chunking as any other message.
        sendMessageToDevice(partMessage);

        // Prepare for the next SAR payload part, if any:
        sarPayloadOffset += chunkSize;
        // The part that reaches the payload's end is the last one: the upload ends with it.
        if (sarPayloadOffset >= payloadBytes.length) {
            // With sarPayload null, the next segment reply reaches the UI callback instead of
            // sending another part.
            sarPayload = null;
        }

        if (uploadingSARCallback != null) {
            // Reports bytes sent so far against the total, for example 200 of 250 after the second
            // part above.
            uploadingSARCallback.onProgressChange(sarPayloadOffset, payloadBytes.length);
        }
    }

    /**
     * Sends 18 bytes plus CR LF per part while at least MAX_CHARACTERISTIC_LENGTH bytes remain,
     * and otherwise sends the whole remainder with no trailer. Once isLastMessageChunk is set the
     * remainder is consumed and the loop ends. An empty message yields no parts and nothing is
     * written.
     */
    private void sendMessageChunks(byte[] message) {
        ArrayList<byte[]> chunks = new ArrayList<>();
        int messageBytesOffset = 0;
        boolean isLastMessageChunk = false;

        // Here we divide the message into 20 bytes chunks:
        while (messageBytesOffset < message.length) {
            int chunkSize = 18;

            if (message.length - messageBytesOffset < Constants.MAX_CHARACTERISTIC_LENGTH) {
                isLastMessageChunk = true;
                chunkSize = message.length - messageBytesOffset;
            }

            // [CR][LF] should be added at the end of each non-last message chunk (the last chunk size should always be less than 20 bytes):
            byte[] chunk = !isLastMessageChunk ? new byte[chunkSize + 2] : new byte[chunkSize];
            if (!isLastMessageChunk) {
                chunk[chunkSize] = 13;
                chunk[chunkSize + 1] = 10;
            }

            // The copy fills only the first chunkSize bytes, so the CR LF placed above stays at
            // the end.
            System.arraycopy(message, messageBytesOffset, chunk, 0, chunkSize);
            chunks.add(chunk);
            messageBytesOffset += chunkSize;
        }

        Log.e(TAG, "Message to send: " + new String(message, StandardCharsets.UTF_8));
        Log.e(TAG, "Message is divided into parts: " + chunks.size());
        sendChunkToGpay(chunks);
    }

    /**
     * Every part is queued in order; the write queue, not this loop, paces the actual writes.
     */
    private void sendChunkToGpay(ArrayList<byte[]> chunks) {
        for (int i = 0; i < chunks.size(); i++) {
            writeValue(chunks.get(i));
        }
    }

    /**
     * The part is queued under its own lock and then a write is tried; if one is already in
     * flight, the part waits for onCharacteristicWrite to pull it.
     */
    private void writeValue(byte[] value) {
        Log.e(TAG, "Send message part to device: " + new String(value, StandardCharsets.UTF_8));
        synchronized (writeQueueSync) {
            writeQueue.add(value);
        }
        writeNextValueFromQueue();
    }

    /**
     * The isWriting check and the poll happen together under isWritingSync, so two threads can't
     * both take a part and start overlapping writes. This needs gatt and writeCharacteristic set
     * by a completed connection and service discovery.
     */
    private synchronized void writeNextValueFromQueue() {
        byte[] queuedValue;

        synchronized (isWritingSync) {
            if (isWriting) {
                return;
            }

            synchronized (writeQueueSync) {
                if (writeQueue.isEmpty()) {
                    return;
                }

                queuedValue = writeQueue.poll();
            }

            isWriting = true;
        }

        writeCharacteristic.setValue(queuedValue);
        // A write the stack refuses gets no onCharacteristicWrite, so the flag is cleared here.
        if (!gatt.writeCharacteristic(writeCharacteristic)) {
            synchronized (isWritingSync) {
                isWriting = false;
            }
        }
    }



    /**
     * Connection, discovery, subscription, write acknowledgements and incoming notifications all
     * arrive here on the GATT stack's callback thread.
     */
    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {


        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            Log.e(TAG, "State change. New state: " + newState);
            // Readiness depends on discovery, which is started as soon as the link is up.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Find services when they are available:
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                onDeviceDisconnected();
                // State is reset before the link is closed; after close this gatt gives no more
                // callbacks, so connectToDevice must be called again.
                gatt.close();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);

            List<BluetoothGattService> services = gatt.getServices();
            Log.e(TAG, "Services discovered. Count: " + services.size());

            // If discovery fails, writeCharacteristic stays unset and no descriptor is written, so
            // onDeviceConnected is not reached.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }

            // Find GPay service and set up all characteristics: notify - will set TX listening and write - to set RX value for further writing:
            for (BluetoothGattService service : services) {
                if (service.getUuid().compareTo(UUID.fromString(Constants.SERVICE_UUID)) == 0) {
                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();

                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        UUID characteristicUUID = characteristic.getUuid();

                        // Notifications are enabled locally for every characteristic of the
                        // service, but only the read one has its descriptor written below.
                        gatt.setCharacteristicNotification(characteristic, true);

                        // for notification:
                        if (characteristicUUID.compareTo(UUID.fromString(Constants.READ_CHARACTERISTIC_UUID)) == 0) {
                            // Writing ENABLE_NOTIFICATION_VALUE to this descriptor makes the
                            // device start notifying; onDescriptorWrite treats the completion of
                            // this write as ready.
                            BluetoothGattDescriptor notificationDescriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                            notificationDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            gatt.writeDescriptor(notificationDescriptor);

                            // for writing:
                        } else if (characteristicUUID.compareTo(UUID.fromString(Constants.WRITE_CHARACTERISTIC_UUID)) == 0) {
                            // Kept for every later write made by writeNextValueFromQueue.
                            writeCharacteristic = characteristic;
                        }
                    }
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.e(TAG, "Connected. Ready to communicate.");
            // The status isn't checked, so any descriptor write completion marks the device
            // connected.
            onDeviceConnected();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // The acknowledgement frees the single write slot, and the next queued part is sent
            // straight away whatever the status.
            synchronized (isWritingSync) {
                isWriting = false;
            }
            writeNextValueFromQueue();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] messagePart = characteristic.getValue();
            handleMessagePartFromMachine(messagePart);
        }

        // Buffer for the message being reassembled; totalBytes is its latest snapshot.
        private ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        private byte[] totalBytes;
        private void addMachineResponsePart(byte[] value) {
            Log.e(TAG, "Message part received: " + new String(value, StandardCharsets.UTF_8));

            // The last two bytes of every part are dropped, matching the CR LF trailer; a part
            // shorter than two bytes makes copyOfRange throw.
            byte[] bytesToAdd = Arrays.copyOfRange(value, 0, value.length - 2);

            try {
                outputStream.write(bytesToAdd);
                totalBytes = outputStream.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "addMachineResponsePart() " + e.getMessage());
            }
        }

        // Expected size of the whole message in bytes, taken from the header of its first part; 0
        // while no long message is being read.
        private int arrayLength = 0;

        private void handleMessagePartFromMachine(byte[] messagePart){
            boolean isTheEndOfMessage = false;
            addMachineResponsePart(messagePart);

            // Set up the array length from the header in the first part of a long message:
            if (messagePart.length == Constants.MAX_CHARACTERISTIC_LENGTH) {
                // The header is parsed on every full-size part, but its lengths are used only when
                // the buffer holds exactly 18 characters.
                byte[] part = Arrays.copyOfRange(messagePart, 0, 17);

                Long[] longMessageInfo = MessageReader.toDecimal(MessageReader.toHexArray(part));

                if (totalBytes.length == 18) {
                    // Lengths count bytes, plus 6; for example, public 10 and private 4 give 20
                    // bytes. totalBytes holds hex text at two characters per byte, so the message
                    // ends when 40 characters have arrived.
                    arrayLength = (int) (longMessageInfo[Constants.PUBLIC_PAYLOAD_LENGTH_IDX] + longMessageInfo[Constants.PRIVATE_PAYLOAD_LENGTH_IDX] + 6);
                }

                if (totalBytes.length / 2 == arrayLength) {
                    isTheEndOfMessage = true;
                }
            } else if (messagePart.length < Constants.MAX_CHARACTERISTIC_LENGTH) {
                // A short part always closes the message, whether or not a header length was seen,
                // while parts longer than the limit only add to the buffer.
                isTheEndOfMessage = true;
            }

            if(isTheEndOfMessage) {
                MessageReader messageReader = new MessageReader(totalBytes);

                // State is cleared before dispatch so the next part starts a new message even
                // while the callback runs.
                totalBytes = null;
                arrayLength = 0;
                outputStream.reset();

                byte responseType = (byte) messageReader.getComandResponse();
                Log.e(TAG, "Message from device received. ResponseType: " + responseType);

                // A type 9 response with no private payload is taken as the go-ahead for the next
                // SAR part while an upload is on. That part is sent from the Bluetooth thread, not
                // the main thread.
                if (responseType != Constants.RESPONSE_SEND_DEVICE_DATA_SEGMENT || messageReader.getPrivatePayloadLength() != 0 || sarPayload == null) {
                    // Message from GPay:
                    runOnUiThread(() -> callback.onMessageReceived(responseType, messageReader));
                } else {
                    // Send the next part of the SAR statistics:
                    sendSARPayload(sarPayload);
                }
            }
        }

        private void onDeviceConnected() {
            isDeviceConnected = true;
            // callback must be set before connecting, since it is called without a null check.
            runOnUiThread(() -> callback.onDeviceConnected());
        }

        private void onDeviceDisconnected() {
            isDeviceConnected = false;
            // A write or a reply cut off by the drop is not finished on the next connection.
            synchronized (isWritingSync) {
                // The lock order here matches writeNextValueFromQueue: isWritingSync first, then
                // writeQueueSync.
                isWriting = false;
                synchronized (writeQueueSync) {
                    writeQueue.clear();
                }
            }
            totalBytes = null;
            arrayLength = 0;
            outputStream.reset();
            runOnUiThread(() -> callback.onDeviceDisconnected());
        }


    };
}
