package com.sybetra.gpay.ui.regularUser.main;

import android.bluetooth.BluetoothDevice;

import com.sybetra.gpay.ui.admin.action.ActionItem;

/**
 * Starts a machine for a screen that has no Bluetooth connection of its own: the detail screen's
 * Start and the status screen's add-time go through the host activity.
 */
public interface MachineProcessing {

    /**
     * customerName is the domestic patron who pays, or null for the user's own balance.
     */
    void useMachinePressed(ActionItem item, BluetoothDevice device, String customerName);

    void addMoreTime(BluetoothDevice device);
}
