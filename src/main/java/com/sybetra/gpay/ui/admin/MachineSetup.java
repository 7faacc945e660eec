package com.sybetra.gpay.ui.admin;

/**
 * A host told when a machine's setup over Bluetooth has ended: a null message is success, else
 * the error to show.
 */
public interface MachineSetup {

    void onMachineSetupNextClick(String message);
}
