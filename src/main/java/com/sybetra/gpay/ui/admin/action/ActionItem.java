/*
 * A mutable record passed between screens by Parcel. The public fields and private flags are
 * filled after creation by the factories and setters, and the factories each fill a different
 * subset, so the fields a factory skips keep their defaults (null, 0, false). writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, or every later value is
 * read into the wrong field.
 */
package com.sybetra.gpay.ui.admin.action;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.sybetra.gpay.ble_utils.EmptyScanRecord;
import com.sybetra.gpay.data.machines.DeviceFound;

/**
 * One machine found by the Bluetooth scan, as the machine lists, the admin screens and the saved
 * running machines hold it.
 */
public class ActionItem implements Parcelable {

    public String title;
    public String versionName;
    /**
     * No factory sets address; callers assign it directly.
     */
    public String address;
    public String icon;
    public int color;
    /**
     * Not saved as JSON (a Bluetooth device is no JSON value): an item read back holds an empty
     * DeviceFound, whose device the reader sets.
     */
    public transient DeviceFound deviceFound = new DeviceFound(null, 0, new EmptyScanRecord(), 0, 0);

    /**
     * Written to the parcel as an int, 1 for true.
     */
    private boolean selected;
    private String successful;
    private String fullVersionName;
    private boolean washer;
    private boolean topOffPulseEnabled;
    private int topOffCount;

    public ActionItem() {
    }

    /**
     * hasCoins is not kept.
     */
    public static ActionItem newInstance(DeviceFound deviceFound, String title, String versionName,
                                         boolean selected, boolean hasCoins) {
        return newInstance(deviceFound, title, versionName, selected);
    }

    public static ActionItem newInstance(DeviceFound deviceFound, String title, String versionName,
                                         boolean selected) {
        // Leaves icon, color and address unset; the icon factory below leaves versionName and
        // selected unset instead.
        ActionItem item = new ActionItem();
        item.deviceFound = deviceFound;
        item.title = title;
        item.versionName = versionName;
        item.selected = selected;
        return item;
    }

    public static ActionItem newInstance(DeviceFound deviceFound, String icon, String title, int color) {
        ActionItem item = new ActionItem();
        item.deviceFound = deviceFound;
        item.icon = icon;
        item.title = title;
        item.color = color;
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The result of the last admin command on the machine, as text; null when none ran.
     */
    public String isSuccessful() {
        return successful;
    }

    public void setSuccessful(String successful) {
        this.successful = successful;
    }

    public String getFullVersionName() {
        return fullVersionName;
    }

    public void setFullVersionName(String fullVersionName) {
        this.fullVersionName = fullVersionName;
    }

    public boolean isWasher() {
        return washer;
    }

    /**
     * Returns this, so it can be chained straight after a factory call.
     */
    public ActionItem setWasher(boolean washer) {
        this.washer = washer;
        return this;
    }

    public boolean isTopOffPulseEnabled() {
        return topOffPulseEnabled;
    }

    public void setTopOffPulseEnabled(boolean topOffPulseEnabled) {
        this.topOffPulseEnabled = topOffPulseEnabled;
    }

    public int getTopOffCount() {
        return topOffCount;
    }

    public void setTopOffCount(int topOffCount) {
        this.topOffCount = topOffCount;
    }

    /**
     * The found device travels with its Bluetooth device and numbers; its advertisement data does
     * not.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(versionName);
        dest.writeString(address);
        dest.writeString(icon);
        dest.writeInt(color);
        // deviceFound must be non-null here, since its getters are called; a factory given null
        // stores null and this line then throws NullPointerException. A null Bluetooth device is
        // written as a null parcelable and read back as null.
        dest.writeParcelable(deviceFound.getBluetoothDevice(), flags);
        dest.writeInt(deviceFound.getRssi());
        dest.writeInt(deviceFound.getMachineStatus());
        // Cycle length is the last device number written, so the constructor reads it inline as
        // the fifth DeviceFound argument.
        dest.writeInt(deviceFound.getCycleLength());
        // Booleans are written as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(selected ? 1 : 0);
        dest.writeString(successful);
        dest.writeString(fullVersionName);
        dest.writeInt(washer ? 1 : 0);
        dest.writeInt(topOffPulseEnabled ? 1 : 0);
        dest.writeInt(topOffCount);
    }

    private ActionItem(Parcel in) {
        title = in.readString();
        versionName = in.readString();
        address = in.readString();
        icon = in.readString();
        color = in.readInt();
        // The BluetoothDevice class loader is given so the parcelable's class can be found while
        // reading.
        BluetoothDevice device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        int rssi = in.readInt();
        int machineStatus = in.readInt();
        // The inline readInt is the cycle length, read after rssi and machine status in write
        // order; the scan record starts empty because no scan data is in the parcel.
        deviceFound = new DeviceFound(device, rssi, new EmptyScanRecord(), machineStatus, in.readInt());
        selected = in.readInt() == 1;
        successful = in.readString();
        fullVersionName = in.readString();
        washer = in.readInt() == 1;
        topOffPulseEnabled = in.readInt() == 1;
        topOffCount = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<ActionItem> CREATOR = new Creator<ActionItem>() {
        @Override
        public ActionItem createFromParcel(Parcel in) {
            return new ActionItem(in);
        }

        @Override
        public ActionItem[] newArray(int size) {
            // Used by Android to make arrays of this parcelable; every slot starts null.
            return new ActionItem[size];
        }
    };
}
