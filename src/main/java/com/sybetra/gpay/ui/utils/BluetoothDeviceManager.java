package com.sybetra.gpay.ui.utils;

import com.sybetra.gpay.data.machines.DeviceFound;

import java.util.ArrayList;

/**
 * Devices kept for screens that replay what was already found.
 */
public class BluetoothDeviceManager {

    public static ArrayList<DeviceFound> devices = new ArrayList<>();
}
