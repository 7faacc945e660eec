/*
 * Splits the work between two roles. A View shows machine lists, progress and firmware dialogs and
 * reports a device's Bluetooth status. A Presenter bound to such a View loads machines and
 * devices, supplies the GATT and scan callbacks, and starts a connection for an ActionItem with
 * its server Machine. The Presenter is generic over the View, so a narrower view type can be
 * bound.
 */
package com.sybetra.gpay.ui.admin.base_devices_ineraction;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.le.ScanCallback;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.admin.Machine;
import com.sybetra.gpay.ui.admin.action.ActionItem;

import java.util.List;

/**
 * The admin machine actions (setup, firmware, collect): scanned Bluetooth devices, the server's
 * machines, and one GATT session per selected device relayed to the server.
 */
public interface BaseDeviceContract {

    interface View extends MvpContract.View {

        void connectToSecondMachine();

        void sendItem();

        void showProgressDialog(boolean show);

        void showNoUpdatesDialog();

        void showProgressDialogOnUI(boolean show);

        int checkBleStatus(BluetoothDevice device);

        void disconnectMachine(BluetoothGatt gatt);

        void unhighlightMachines(String message);

        void addMachines(List<Machine> machines);

        void addDevices(List<ActionItem> items);

        void showProgress(int max);

        void showFirmwareUpdateDialog(int count, int countProgress, int currentMax);

        void increaseFirmwareUpdateProgress(int progress);

        void hideFirmwareUpdateDialog();

        void increaseProgress(int progress);

        void hideProgress();

        boolean isOnlyUnassignedMachines();
    }

    interface Presenter<V extends View> extends MvpContract.Presenter<V> {

        void loadMachines();

        void getDevices();

        /**
         * Returns the callback that the caller registers with the Bluetooth stack, so GATT events
         * for the connection reach the presenter.
         */
        BluetoothGattCallback getBluetoothCallback();

        void startConnection(BluetoothGatt gatt, ActionItem actionItem, Machine machine);

        void getMachines(String locationId);

        ScanCallback getListener();

        void viewDestroyed();

        void updateBluetoothForMachine(Machine machine);

        void requestCashRemoved(String bluetoothAddress);

        void requestMachineSetup(String bluetoothAddress, Machine machine);

        void sendCommandAdminData(ActionItem actionItem);
    }
}
