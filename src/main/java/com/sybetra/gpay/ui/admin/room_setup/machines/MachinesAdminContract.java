/*
 * Declares the machines screen's MVP pair. The view lists server machines and scanned devices,
 * shows dialogs and a stepped progress bar, and handles GATT disconnects; the presenter supplies
 * the scan and GATT callbacks and issues per-machine requests keyed by Bluetooth address.
 */
package com.sybetra.gpay.ui.admin.room_setup.machines;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.le.ScanCallback;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.admin.Machine;
import com.sybetra.gpay.ui.admin.action.ActionItem;

import java.util.List;

/**
 * The per-room machines screen: the room's server machines and the scanned Bluetooth devices, and
 * a GATT session per selected device relayed to the server.
 */
public interface MachinesAdminContract {

    interface View extends MvpContract.View {

        void connectToSecondMachine();

        void sendItem();

        void showProgressDialog(boolean show);

        void showProgressDialogOnUI(boolean show);

        int checkBleStatus(BluetoothDevice device);

        void disconnectMachine(BluetoothGatt gatt);

        void unhighlightMachines();

        void addMachines(List<Machine> machines);

        void addDevices(List<ActionItem> items);

        /**
         * A progress run starts with showProgress and its maximum, advances through
         * increaseProgress and ends with hideProgress.
         */
        void showProgress(int max);

        void increaseProgress(int progress);

        void hideProgress();
    }

    interface Presenter extends MvpContract.Presenter<View> {

        void getMachines(String locationId);

        /**
         * getListener and getBluetoothCallback hand Android scan and GATT callbacks to whatever
         * starts the scan or connection, so the results reach the presenter's code.
         */
        ScanCallback getListener();

        void getDevices();

        void startConnection(BluetoothGatt gatt, ActionItem actionItem, Machine machine);

        void loadMachines();

        void updateBluetoothForMachine(Machine machine);

        void requestFirmwareUpdate(String bluetoothAddress, Machine machine);

        void requestCashRemoved(String bluetoothAddress);

        void requestMachineSetup(String bluetoothAddress, Machine machine);

        void sendCommandAdminData(ActionItem actionItem);

        BluetoothGattCallback getBluetoothCallback();

        void viewDestroyed();
    }
}
