/*
 * Answers every ScanRecord query with nothing: empty collections or arrays, null for the list and
 * per-key getters, -1 for flags and Integer.MIN_VALUE for transmit power.
 */
package com.sybetra.gpay.ble_utils;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.polidea.rxandroidble2.scan.ScanRecord;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The scan record of a device known without a scan: it advertises nothing.
 */
public class EmptyScanRecord implements ScanRecord {

    @Override
    public int getAdvertiseFlags() {
        return -1;
    }

    @Override
    public List<ParcelUuid> getServiceUuids() {
        // Null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public SparseArray<byte[]> getManufacturerSpecificData() {
        // A new empty array on each call, so no caller shares another's instance.
        return new SparseArray<>();
    }

    @Override
    public byte[] getManufacturerSpecificData(int manufacturerId) {
        return null;
    }

    @Override
    public Map<ParcelUuid, byte[]> getServiceData() {
        return Collections.emptyMap();
    }

    @Override
    public byte[] getServiceData(ParcelUuid serviceDataUuid) {
        return null;
    }

    @Override
    public int getTxPowerLevel() {
        return Integer.MIN_VALUE;
    }

    @Override
    public String getDeviceName() {
        return null;
    }

    @Override
    public byte[] getBytes() {
        return new byte[0];
    }
}
