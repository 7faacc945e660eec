package com.sybetra.gpay.ui.regularUser.main;

/**
 * Contract for starting and stopping BLE scans. startScanning takes a firstScan flag.
 */
public interface BLEScanning {
    void startScanning(boolean firstScan);

    void stopScanning();
}
