package com.sybetra.gpay.data.telemetry;

/**
 * One machine's advertisement: address without colons and Base64 manufacturer data. oldPayload
 * only lets the app see a change and is not sent.
 */
public class TelemetryData {

    private String bluetoothAddress;
    private String payload;
    private transient String oldPayload;

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getOldPayload() {
        return oldPayload;
    }

    public void setOldPayload(String oldPayload) {
        this.oldPayload = oldPayload;
    }
}
