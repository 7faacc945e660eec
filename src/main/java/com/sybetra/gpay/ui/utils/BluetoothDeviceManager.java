package com.sybetra.gpay.ui.utils;

import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;

import com.sybetra.gpay.data.machines.DeviceFound;

import java.util.ArrayList;

/**
 * Devices kept for screens that replay what was already found, and the adapter restart that the
 * admin screens make once their last device is done.
 */
public class BluetoothDeviceManager {

    public static ArrayList<DeviceFound> devices = new ArrayList<>();

    /**
     * Switches the adapter off (if on) and back on, and returns once it reports STATE_ON, or at
     * once when it refuses to switch. The calling thread, never the main one, polls for each state
     * change.
     */
    public static void restartAdapter(BluetoothAdapter btAdapter) {
        boolean enabling;
        if (btAdapter.isEnabled()) {
            if (btAdapter.disable())
                while (btAdapter.getState() != BluetoothAdapter.STATE_OFF) SystemClock.sleep(20);
            enabling = btAdapter.enable();
        } else {
            enabling = btAdapter.enable();
        }
        if (enabling)
            while (btAdapter.getState() != BluetoothAdapter.STATE_ON) SystemClock.sleep(20);
    }
}
