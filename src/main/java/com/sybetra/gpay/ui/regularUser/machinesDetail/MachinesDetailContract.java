package com.sybetra.gpay.ui.regularUser.machinesDetail;

import android.bluetooth.BluetoothDevice;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

import java.util.ArrayList;
import java.util.List;

public interface MachinesDetailContract {

    /**
     * Shown by the machine detail screen and by the request-service screens (the room machines
     * dialog and the room view), which only use the presenter's service request: a callback that
     * belongs to the other kind of screen does nothing by default.
     */
    interface MachinesView extends MvpContract.View {

        void showProgressDialog(boolean show);

        default void setTopOffSelectorVisibility(boolean isVisible) {
        }

        default void setTopOffSelectorParams(String[] productCountArray) {
        }

        default void showCustomerNameDialog(ArrayList<Account> customerNames) {
        }

        default void useMachinePressed(ActionItem actionItem, BluetoothDevice device, String customerName) {
        }

        default void loadRecentlyStartedMachine(List<RecentlyStartedMachine> recentlyStartedMachines) {
        }

        default void onWashingStarted() {
        }

        default void updateAdvertismentData(String statusPayload, int machineStatus, int txPower) {
        }

        default void updateStatus(int machineStatus) {
        }

        default void showRequestSentSuccessfully() {
        }
    }

    interface MachinesPresenter extends MvpContract.Presenter<MachinesView> {

        void setupView(ActionItem item);

        void getDomesticPatrons();

        void sentRequestService(String message, String bleMacAddress);

        void getRecentlyStartedMachine();

        void viewDestroyed();
    }
}
