package com.sybetra.gpay.ui.regularUser.main;

/**
 * Contract for starting and stopping BLE scans. With onlySearch, startScanning only collects the
 * machines found and sends no Bluetooth address.
 */
public interface BLEScanning {
    void startScanning(boolean onlySearch);

    void stopScanning();
}
