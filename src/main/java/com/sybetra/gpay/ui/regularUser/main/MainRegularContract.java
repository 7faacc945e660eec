/*
 * Declares the two sides of the main regular-user screen. The View is told which machines to add
 * or remove and receives connection and status updates, dialogs and telemetry. The Presenter takes
 * scan results, machine selections and backend requests. The presenter also hands out the
 * Bluetooth GATT and scan callbacks, so Bluetooth events arrive on the presenter side.
 */
package com.sybetra.gpay.ui.regularUser.main;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;

import com.polidea.rxandroidble2.scan.ScanResult;
import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.appinfo.UpdateUserAppInfo;
import com.sybetra.gpay.data.auth.login.LoginModel;
import com.sybetra.gpay.data.telemetry.TelemetryData;
import com.sybetra.gpay.data.telemetry.TelemetryPost;
import com.sybetra.gpay.data.vcard.VCardResponse;
import com.sybetra.gpay.ui.admin.action.ActionItem;

import java.util.List;

public interface MainRegularContract {

    /**
     * Every method returns void, so the presenter pushes results to the view and gets nothing
     * back.
     */
    interface View extends MvpContract.View {
        /**
         * Hands a machine's advertised status on to the machine detail screen when it is shown.
         */
        void updateAdvertismentData(String statusPayload, int machineStatus, int txPower);

        void addMachine(ActionItem item);

        void refreshMachinesList();

        void openStatusFragment();

        void removeMachine(ActionItem item);

        /**
         * showProgress lets a caller connect without showing the progress dialog. startConnection
         * takes the same flag.
         */
        void connectBluetooth(ActionItem item, BluetoothDevice bluetoothDevice, boolean showProgress);

        void showMachineSelectedDialog(String message, boolean goBack);

        void showMachineError(String message);

        void updateStatus(int status);

        void vendStatus(boolean vendInProgress);

        void showSavings(VCardResponse response, boolean washingStarted);

        void addTelemetryData(List<TelemetryData> telemetryDataList);

        void showProgressDialog(boolean show);

        void disconnectMachine(String btAddress);

        void onBtAddressSent();

        void onBtAddressSentFailure();
    }

    interface Presenter extends MvpContract.Presenter<View> {
        /**
         * Scan data reaches the presenter two ways: through the framework ScanCallback from
         * getListener, and through addScanResult, which takes an RxAndroidBle ScanResult.
         */
        BluetoothGattCallback getBluetoothCallback();

        void getDevices();

        ScanCallback getListener();

        void scanBluetoothAdvertisement(ScanRecord scanRecord);

        void useMachinePressed(ActionItem machineClicked, BluetoothDevice bluetoothDevice, String customerName);

        void startConnection(BluetoothGatt connectedGatt, boolean showProgress);

        void addScanResult(ScanResult scanResult);

        /**
         * Overloaded. One form lists the machines found with the given drawable and colour, the
         * other, with no arguments, gathers the telemetry of the machines scanned.
         */
        void loadMachines(int machineDrawable, int color);

        void loadMachines();

        void updateAppInfo(UpdateUserAppInfo userAppInfo);

        void sendTelemetryData(TelemetryPost telemetryPost);

        void createVirtualCard(ActionItem vendingMachineClicked);

        void sendBtAddress(LoginModel login);

        void checkMessageForUser();

        void onDestroy();

        /**
         * The only query besides the two callback getters; the other presenter methods are
         * commands.
         */
        boolean isMessagingDone();
    }
}
