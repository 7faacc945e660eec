/*
 * Holds one machine's name, location, status, completion time, Bluetooth address and cycle
 * options. It travels between Android components as a Parcelable. Machines sort by the letters of
 * their name first and then by its number. hashCode depends on the name alone, while equals stays
 * identity-based.
 */
package com.sybetra.gpay.ui.regularUser.status;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class RecentlyStartedMachine implements Parcelable, Comparable<RecentlyStartedMachine> {
    private String machineName;
    private String locationName;
    private String status;
    private String estimatedCompletionTime;
    private String bluetoothAddress;
    private boolean topOffAvailable;
    private boolean superCycleAvailable;
    private boolean multiTopOffAvailable;
    private float topOffCost;
    private int minutesPerTopOff;
    private String platformType;
    public static final int ONE_CHAR_OFFSET = 1;
    public static final int TWO_CHARS_OFFSET = 2;

    /**
     * Read order must mirror writeToParcel. topOffCost, minutesPerTopOff and platformType are not
     * in the parcel, so a rebuilt copy holds 0, 0 and null.
     */
    protected RecentlyStartedMachine(Parcel in) {
        machineName = in.readString();
        locationName = in.readString();
        status = in.readString();
        estimatedCompletionTime = in.readString();
        bluetoothAddress = in.readString();
        topOffAvailable = in.readInt() != 0;
        superCycleAvailable = in.readInt() != 0;
        multiTopOffAvailable = in.readInt() != 0;
    }

    public static final Creator<RecentlyStartedMachine> CREATOR = new Creator<RecentlyStartedMachine>() {
        @Override
        public RecentlyStartedMachine createFromParcel(Parcel in) {
            return new RecentlyStartedMachine(in);
        }

        @Override
        public RecentlyStartedMachine[] newArray(int size) {
            return new RecentlyStartedMachine[size];
        }
    };

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEstimatedCompletionTime() {
        return estimatedCompletionTime;
    }

    public void setEstimatedCompletionTime(String estimatedCompletionTime) {
        this.estimatedCompletionTime = estimatedCompletionTime;
    }

    public boolean isTopOffAvailable() {
        return topOffAvailable;
    }

    public boolean isSuperCycleAvailable() {
        return superCycleAvailable;
    }

    public void setTopOffAvailable(boolean topOffAvailable) {
        this.topOffAvailable = topOffAvailable;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public boolean isMultiTopOffAvailable() {
        return multiTopOffAvailable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(machineName);
        dest.writeString(locationName);
        dest.writeString(status);
        dest.writeString(estimatedCompletionTime);
        dest.writeString(bluetoothAddress);
        dest.writeInt(topOffAvailable ? 1 : 0);
        dest.writeInt(superCycleAvailable ? 1 : 0);
        dest.writeInt(multiTopOffAvailable ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Acts on the argument, not on this. String.replace swaps every occurrence, not just the
     * first: "T12" becomes "WD12" and "T1T" becomes "WD1WD". A renamed T name then starts with W,
     * so the Y branch skips it, while "Y5" becomes "DD5".
     */
    public RecentlyStartedMachine changeMachineNameIfNeed(RecentlyStartedMachine machine) {
        if (machine.getMachineName().startsWith("T")) {
            machine.setMachineName(machine.getMachineName().replace("T", "WD"));
        }

        if (machine.getMachineName().startsWith("Y")) {
            machine.setMachineName(machine.getMachineName().replace("Y", "DD"));
        }
        return machine;
    }

    public String getPlatformType() {
        return platformType;
    }

    public int getMinutesPerTopOff() {
        return minutesPerTopOff;
    }

    public float getTopOffCost() {
        return topOffCost;
    }

    /**
     * Hashes the name only, so a null name throws NullPointerException. equals is not overridden,
     * so hash-based lookups match only the same instance.
     */
    @Override
    public int hashCode() {
        return this.getMachineName().hashCode();
    }

    @Override
    public int compareTo(@NonNull RecentlyStartedMachine o) {
        String machineName = this.getMachineName();
        String machineNameO = o.getMachineName();

        // Splits wherever a non-digit is followed by a digit: "WD12" gives ["WD", "12"].
        String[] machineNameSplitNumberLetters = machineName.split("(?=\\d)(?<=\\D)");
        String[] machineNameSplitNumberLettersO = machineNameO.split("(?=\\d)(?<=\\D)");

        // Compares prefixes as text, then numbers as integers, so "WD9" sorts before "WD12" even
        // though plain string order would reverse them. A name with no such boundary yields one
        // part, and the index-1 read throws. A part with trailing letters, such as "1B" from
        // "A1B2", makes Integer.valueOf throw.
        if (machineNameSplitNumberLetters[0].compareTo(machineNameSplitNumberLettersO[0]) < 0) {
            return -1;
        } else if (machineNameSplitNumberLetters[0].compareTo(machineNameSplitNumberLettersO[0]) > 0) {
            return 1;
        }

        if (Integer.valueOf(machineNameSplitNumberLetters[1]) > Integer.valueOf(machineNameSplitNumberLettersO[1])) {
            return 1;
        } else if (Integer.valueOf(machineNameSplitNumberLetters[1]) < Integer.valueOf(machineNameSplitNumberLettersO[1])) {
            return -1;
        }

        return 0;
    }
}
