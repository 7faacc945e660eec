/*
 * Listeners are attached through the two setters. Connection changes and replies arrive on the
 * Callback, and each reply comes with its response type and a reader over its data;
 * isDeviceConnected reports the current link state.
 */
package com.sybetra.gpay.interactor;

import android.bluetooth.BluetoothDevice;

import com.sybetra.gpay.data.device.models.DeviceMessage;
import com.sybetra.gpay.ui.regularUser.machinesDetail.Message;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MessageReader;

/**
 * One Bluetooth connection to a machine: connect, send messages, receive its replies.
 */
public interface BluetoothInteractor {

    interface Callback {
        void onDeviceConnected();

        void onDeviceDisconnected();

        void onMessageReceived(byte responseType, MessageReader reader);
    }

    interface UploadingSARCallback {
        void onProgressChange(int current, int total);
    }

    void setCallback(Callback callback);

    void setUploadingSARCallback(UploadingSARCallback uploadingSARCallback);

    void connectToDevice(BluetoothDevice bluetoothDevice);

    void disconnect();

    boolean isDeviceConnected();

    void sendMessageToDevice(Message message);

    void sendSarMessageToDevice(DeviceMessage message);
}
