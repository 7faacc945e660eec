package com.sybetra.gpay.data.admin;

import androidx.annotation.NonNull;

/**
 * A machine of a location as the admin screens list it. requestFirmwareUpdate names the operation
 * asked for when the Bluetooth address is assigned: "setup", "firmware" or "collect".
 */
public class Machine implements Comparable<Machine> {

    private String machineID;
    private String name;
    private String bluetoothAddress;
    private String version;
    private String machineTypeName;
    private String requestFirmwareUpdate;
    private transient boolean selectedMachine;

    public String getMachineID() {
        return machineID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getVersion() {
        return version;
    }

    public String getMachineTypeName() {
        return machineTypeName;
    }

    public String getRequestFirmwareUpdate() {
        return requestFirmwareUpdate;
    }

    public void setRequestFirmwareUpdate(String requestFirmwareUpdate) {
        this.requestFirmwareUpdate = requestFirmwareUpdate;
    }

    public boolean isSelectedMachine() {
        return selectedMachine;
    }

    public void setSelectedMachine(boolean selectedMachine) {
        this.selectedMachine = selectedMachine;
    }

    /**
     * Renames the argument as RecentlyStartedMachine does: a "T" name becomes "WD", a "Y" name
     * becomes "DD".
     */
    public Machine changeMachineNameIfNeed(Machine machine) {
        if (machine.getName().startsWith("T")) {
            machine.setName(machine.getName().replace("T", "WD"));
        }
        if (machine.getName().startsWith("Y")) {
            machine.setName(machine.getName().replace("Y", "DD"));
        }
        return machine;
    }

    @Override
    public int compareTo(@NonNull Machine o) {
        return name.compareTo(o.name);
    }
}
