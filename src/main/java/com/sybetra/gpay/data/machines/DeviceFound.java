/*
 * Holds one Bluetooth LE scan hit: the platform device, signal strength, manufacturer data, a
 * machine status and a cycle length. The ScanResult constructor reads status and cycle length from
 * the raw advertisement bytes and delegates to the library-record constructor, while the
 * platform-record constructor takes them as arguments. Fields stay mutable through setters, apart
 * from manufacturer data, which is fixed at construction.
 */
package com.sybetra.gpay.data.machines;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.util.SparseArray;

import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanResult;

public class DeviceFound {

    private BluetoothDevice bluetoothDevice;
    private int rssi;
    /**
     * Set only by the platform-record constructor and setScanRecord; the RxAndroidBle constructors
     * leave it null.
     */
    private ScanRecord scanRecord;
    private int machineStatus;
    private int cycleLength;
    /**
     * No constructor sets this; it stays null until setRxBleDevice is called, even when built from
     * a ScanResult that carries a device.
     */
    private RxBleDevice rxBleDevice;

    /**
     * Keyed by manufacturer ID as returned by getManufacturerSpecificData; with no setter,
     * setScanRecord does not refresh it.
     */
    private SparseArray<byte[]> manufacturerData;

    public DeviceFound(BluetoothDevice bluetoothDevice, int rssi, ScanRecord scanRecord, int machineStatus, int cycleLength) {
        this.bluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.machineStatus = machineStatus;
        this.cycleLength = cycleLength;
        // scanRecord must be non-null here, or this line throws NullPointerException.
        this.manufacturerData = scanRecord.getManufacturerSpecificData();
    }

    public DeviceFound(BluetoothDevice bluetoothDevice, int rssi, com.polidea.rxandroidble2.scan.ScanRecord scanRecord, int machineStatus, int cycleLength) {
        this.bluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
        this.machineStatus = machineStatus;
        this.cycleLength = cycleLength;
        // Only the manufacturer data is taken from the library record; the record itself is not
        // stored.
        this.manufacturerData = scanRecord.getManufacturerSpecificData();
    }

    public DeviceFound(ScanResult rxBleScanResult) {
        // Status comes from byte index 1 and cycle length from index 14 of the raw record. A
        // record shorter than 15 bytes throws ArrayIndexOutOfBoundsException. The bytes are read
        // unsigned, so 0xC8 becomes 200.
        this(rxBleScanResult.getBleDevice().getBluetoothDevice(),
                rxBleScanResult.getRssi(),
                rxBleScanResult.getScanRecord(),
                rxBleScanResult.getScanRecord().getBytes()[1] & 0xFF,
                rxBleScanResult.getScanRecord().getBytes()[14] & 0xFF);
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }

    public int getMachineStatus() {
        return machineStatus;
    }

    public void setMachineStatus(int machineStatus) {
        this.machineStatus = machineStatus;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }

    public RxBleDevice getRxBleDevice() {
        return rxBleDevice;
    }

    public void setRxBleDevice(RxBleDevice rxBleDevice) {
        this.rxBleDevice = rxBleDevice;
    }

    public SparseArray<byte[]> getManufacturerData() {
        return manufacturerData;
    }
}
