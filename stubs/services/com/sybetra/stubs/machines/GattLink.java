/*
 * The machine end of one GATT connection of the machine stand-in (StandInMachines), at
 * Robolectric's Bluetooth level, which has no peripheral. It offers the machine's service (write
 * characteristic; notify characteristic with its 0x2902 descriptor), stands in the app's callback's
 * place on the shadow gatt, takes each value the app writes, reassembles the hex text of a frame
 * (20-byte writes end in CR LF, a shorter write ends the frame) and notifies the machine's answer
 * on the machine's own thread, as a device would: 18 hex characters and CR LF a notification, the
 * rest and CR LF last. Every other callback passes through to the app's callback.
 */
package com.sybetra.stubs.machines;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.sybetra.gpay.Constants;
import com.sybetra.gpay.ui.regularUser.machinesDetail.Message;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class GattLink extends BluetoothGattCallback {

    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int CHUNK = Constants.MAX_CHARACTERISTIC_LENGTH - 2;
    /** The status Android reports when a connection cannot be made (GATT_ERROR). */
    private static final int GATT_ERROR = 133;
    /** How long the phone tries to reach a machine out of range; shorter than Android's 30 s. */
    private static final long CONNECT_TIMEOUT_MS = 2000;
    private static final long LINK_UP_MS = 50;

    private final LaundryMachine machine;
    private final BluetoothGatt gatt;
    private final ShadowBluetoothGatt shadow;
    private final BluetoothGattCallback app;
    private final BluetoothGattCharacteristic notify;
    private final ScheduledExecutorService radio;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private boolean connected;
    private boolean ended;
    private boolean notifying;

    /** Runs inside the app's connectGatt, with the app's callback already on the gatt. */
    GattLink(LaundryMachine machine, BluetoothGatt gatt, ScheduledExecutorService radio) {
        this.machine = machine;
        this.gatt = gatt;
        this.radio = radio;
        shadow = shadowOf(gatt);
        app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(Constants.SERVICE_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(
                UUID.fromString(Constants.WRITE_CHARACTERISTIC_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(UUID.fromString(Constants.READ_CHARACTERISTIC_UUID),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.setGattCallback(this);
        if (machine.isInRange()) {
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notify);
            // A link takes a moment to come up: the app's connectGatt has returned by then.
            radio.schedule(() -> shadow.notifyConnection(machine.getAddress()), LINK_UP_MS, TimeUnit.MILLISECONDS);
        } else {
            radio.schedule(() -> drop(GATT_ERROR), CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** The machine ends the connection (out of range, or dropped): the app hears a disconnection. */
    void drop(int status) {
        BluetoothGattCallback to;
        synchronized (this) {
            if (ended || shadow.isClosed()) {
                return;
            }
            ended = true;
            to = app;
        }
        // Further writes fail at once, as on a link that is gone.
        shadow.setWriteCharacteristicResult(BluetoothGatt.GATT_FAILURE);
        to.onConnectionStateChange(gatt, status, BluetoothProfile.STATE_DISCONNECTED);
    }

    /**
     * Connected once, and only to a machine in range; a repeated STATE_CONNECTED (each connect() of
     * the app) is dropped.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        synchronized (this) {
            if (shadow.isClosed() || ended || (newState == BluetoothProfile.STATE_CONNECTED
                    && (connected || !machine.isInRange()))) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                machine.sessionStarted();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                ended = true;
            }
        }
        app.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (open()) {
            app.onServicesDiscovered(gatt, status);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (!open()) {
            return;
        }
        if (CCCD.equals(descriptor.getUuid()) && descriptor.getCharacteristic() == notify) {
            synchronized (this) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
        }
        app.onDescriptorWrite(gatt, descriptor, status);
    }

    /** The value is taken at once; the machine reads it on its own thread. */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (!open()) {
            return;
        }
        byte[] value = characteristic.getValue().clone();
        radio.execute(() -> receive(value));
        app.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (open()) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (open()) {
            app.onDescriptorRead(gatt, descriptor, status);
        }
    }

    private synchronized boolean open() {
        return !ended && !shadow.isClosed();
    }

    private void receive(byte[] value) {
        int length = value.length;
        boolean more = length == Constants.MAX_CHARACTERISTIC_LENGTH && value[length - 2] == '\r' && value[length - 1] == '\n';
        incoming.write(value, 0, more ? length - 2 : length);
        if (more) {
            return;
        }
        String text = new String(incoming.toByteArray(), StandardCharsets.US_ASCII);
        incoming.reset();
        if (text.length() % 2 != 0 || !text.matches("[0-9a-fA-F]*")) {
            return;
        }
        byte[] frame = new byte[text.length() / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        Message answer = machine.answer(frame);
        if (answer != null) {
            send(answer.getBytes());
        }
    }

    private void send(byte[] frame) {
        StringBuilder hex = new StringBuilder();
        for (byte b : frame) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        byte[] text = hex.toString().getBytes(StandardCharsets.US_ASCII);
        for (int at = 0; at < text.length; at += CHUNK) {
            int length = Math.min(CHUNK, text.length - at);
            byte[] value = Arrays.copyOf(Arrays.copyOfRange(text, at, at + length), length + 2);
            value[length] = '\r';
            value[length + 1] = '\n';
            synchronized (this) {
                if (!open() || !notifying) {
                    return;
                }
            }
            notify.setValue(value);
            app.onCharacteristicChanged(gatt, notify, value);
        }
    }
}
