package com.sybetra.gpay.ble_utils;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.ParcelUuid;

import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.sybetra.gpay.Constants;

import java.util.Collections;
import java.util.List;

/**
 * The scan for laundry machines: what it looks for, how, and which prompt a failed scan needs.
 */
public class BleScanSettings {

    // The machines' company id in their manufacturer-specific data.
    private static final int MANUFACTURER_ID = 0x0685;

    public interface BleScanInterface {
        void bleNotAvailable();

        void showBleError(String message);

        void bleDisabled();

        void locationPermissionMissing();

        void locationServiceDisabled();
    }

    private final BleScanInterface listener;

    public BleScanSettings(BleScanInterface listener) {
        this.listener = listener;
    }

    /**
     * Devices with the machines' service; with searchForAllDevices on, they must also carry the
     * machines' manufacturer data (as the main screen's own scan filters).
     */
    public static List<ScanFilter> buildScanFilters(boolean searchForAllDevices) {
        ScanFilter.Builder filter = new ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString(Constants.SERVICE_UUID));
        if (searchForAllDevices) {
            filter.setManufacturerData(MANUFACTURER_ID, new byte[]{});
        }
        return Collections.singletonList(filter.build());
    }

    public static ScanSettings buildScanSettings() {
        return new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .build();
    }

    public void handleBleScanException(BleScanException exception) {
        switch (exception.getReason()) {
            case BleScanException.BLUETOOTH_NOT_AVAILABLE:
                listener.bleNotAvailable();
                break;
            case BleScanException.BLUETOOTH_DISABLED:
                listener.bleDisabled();
                break;
            case BleScanException.LOCATION_PERMISSION_MISSING:
                listener.locationPermissionMissing();
                break;
            case BleScanException.LOCATION_SERVICES_DISABLED:
                listener.locationServiceDisabled();
                break;
            default:
                listener.showBleError(exception.getMessage());
                break;
        }
    }
}
