/*
 * Binds a machine's Bluetooth address into a TextView through the "bluetoothAddress" layout
 * attribute, and shows "Not assigned" when the address is null or empty.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_machines.common;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class BindingAdapters {

    @BindingAdapter("bluetoothAddress")
    public static void setBluetoothAdress(TextView machineIdTV, String machineBTMacAddress) {
        if (machineBTMacAddress != null && !machineBTMacAddress.isEmpty()) {
            machineIdTV.setText(machineBTMacAddress);
        } else {
            machineIdTV.setText("Not assigned");
        }
    }
}
