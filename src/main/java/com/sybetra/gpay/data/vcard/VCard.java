/*
 * Mutable holder for one virtual card: its id and payload, two outcome flags, an error text, and
 * the Bluetooth address and machine pocket it goes with. Each field is set through a plain setter
 * with no checks or defaults.
 */
package com.sybetra.gpay.data.vcard;

/**
 * A virtual card: the server's authorisation of one vend, sent back when the vend is settled.
 */
public class VCard {

    /**
     * String fields start null and stay null until set. Setters store null or empty values as
     * given.
     */
    private String virtualCardID;
    private String payload;
    /**
     * Primitive flags start false, so a card whose flags are never set reads as having enough
     * funds and as delivered.
     */
    private boolean insufficientFunds;
    private boolean deliveryFailed;
    private String errorMessage;
    private String bluetoothAddress;
    private String machinePocket;

    public String getVirtualCardID() {
        return virtualCardID;
    }

    public void setVirtualCardID(String virtualCardID) {
        this.virtualCardID = virtualCardID;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public boolean isInsufficientFunds() {
        return insufficientFunds;
    }

    public void setInsufficientFunds(boolean insufficientFunds) {
        this.insufficientFunds = insufficientFunds;
    }

    public boolean isDeliveryFailed() {
        return deliveryFailed;
    }

    public void setDeliveryFailed(boolean deliveryFailed) {
        this.deliveryFailed = deliveryFailed;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public void setMachinePocket(String machinePocket) {
        this.machinePocket = machinePocket;
    }
}
