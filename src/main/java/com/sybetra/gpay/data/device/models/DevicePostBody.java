/*
 * Write-only request body: the app fills in the address, the payload or error text, and the id of
 * the message being answered.
 */
package com.sybetra.gpay.data.device.models;

/**
 * A machine's reply to a server message, relayed by the app.
 */
public class DevicePostBody {

    private String bluetoothAddress;
    private String payload;
    private String errorMessage;
    /**
     * Echoes DeviceMessage.getMessageID, which ties this reply to its message.
     */
    private String messageID;

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }
}
