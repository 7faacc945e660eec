/*
 * Sends one of three admin commands to a machine over Bluetooth and reports the outcome. A button
 * click stores the command and starts a connection. The interactor's connected callback then
 * encodes and sends the stored command. A matching response closes the connection and shows a
 * result dialog. The pending command is the state shared between the click handlers and the
 * asynchronous callback, so it must be set before connecting.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.machine_control;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.Constants;
import com.sybetra.gpay.R;
import com.sybetra.gpay.interactor.BluetoothInteractor;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.admin.room_setup.AdminMessageEncoder;
import com.sybetra.gpay.ui.regularUser.machinesDetail.Message;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MessageReader;

import javax.inject.Inject;

public class MachineControlPresenter extends MvpNullObjectBasePresenter<MachineControlContract.View>
    implements MachineControlContract.Presenter {

    private BluetoothInteractor bluetoothInteractor;
    private ActionItem actionItem;
    /**
     * Zero, the byte default, means no button has been pressed yet.
     */
    private byte commandForSending;


    /**
     * Registers both callbacks with the interactor at construction, so its events reach this
     * presenter before any connect call.
     */
    @Inject
    public MachineControlPresenter(BluetoothInteractor bluetoothInteractor){
        this.bluetoothInteractor = bluetoothInteractor;
        this.bluetoothInteractor.setCallback(bluetoothCallback);
        this.bluetoothInteractor.setUploadingSARCallback(uploadingSARCallback);
    }

    @Override
    public void setActionItem(ActionItem item) {
        actionItem = item;
    }

    @Override
    public void onBackPressed() {
        bluetoothInteractor.disconnect();
    }

    @Override
    public void onButtonFactoryResetClick() {
        commandForSending = Constants.COMMAND_ADMIN_DATA_FACTORY_RESET;
        connectToDevice();
    }

    @Override
    public void onButtonServiceModeClick() {
        commandForSending = Constants.COMMAND_ADMIN_DATA_SERVICE_MODE;
        connectToDevice();
    }

    @Override
    public void onButtonKillCycleClick() {
        commandForSending = Constants.COMMAND_ADMIN_DATA_KILL_CYCLE;
        connectToDevice();
    }

    @Override
    public void onResume() {
        if(actionItem != null && actionItem.title != null){
            getView().setMachineName(actionItem.title);
        }
    }

    private BluetoothInteractor.Callback bluetoothCallback = new BluetoothInteractor.Callback() {
        @Override
        public void onDeviceConnected() {
            sendCommandAdminData();
        }

        @Override
        public void onDeviceDisconnected() {
            setConnectionProgressVisibility(false);
        }

        @Override
        public void onMessageReceived(byte command, MessageReader response) {
            // The (byte) casts let the constants match the byte command; any other response code
            // is ignored, with no disconnect and no dialog.
            switch(command){
                case (byte) Constants.RESPONSE_SEND_DEVICE_DATA_FACTORY_RESET:
                    // Each handled response ends the connection, so the next button press opens a
                    // new one through connectToDevice.
                    bluetoothInteractor.disconnect();
                    getView().showMessageDialog(R.string.factory_reset_completed);
                    break;
                case (byte) Constants.RESPONSE_SEND_DEVICE_DATA_SERVICE_MODE:
                    bluetoothInteractor.disconnect();
                    getView().showMessageDialog(R.string.service_data_was_sent_successfully);
                    break;
                case (byte) Constants.RESPONSE_SEND_DEVICE_DATA_KILL_CYCLE:
                    bluetoothInteractor.disconnect();
                    getView().showMessageDialog(R.string.cycle_was_killed);
                    break;
            }
        }
    };

    private void sendCommandAdminData(){
        // Covers a connection not started by a button: nothing is sent until a command has been
        // chosen.
        if(commandForSending == 0){
            return;
        }
        Message message = new AdminMessageEncoder()
                .formatMessageToGpay(true, commandForSending);
        bluetoothInteractor.sendMessageToDevice(message);
    }

    private BluetoothInteractor.UploadingSARCallback uploadingSARCallback = (current, length) -> {
    };

    private void connectToDevice(){
        // Expects actionItem and its deviceFound to have been set through setActionItem first.
        setConnectionProgressVisibility(true);
        bluetoothInteractor.connectToDevice(actionItem.deviceFound.getBluetoothDevice());
    }

    private void setConnectionProgressVisibility(boolean visible){
    }
}
