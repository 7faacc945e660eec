/*
 * An immutable report choice, passed between screens as a Parcelable. The three fields are written
 * in a fixed order and CREATOR reads them back in that same order; the enum travels as its
 * constant name and is restored with Type.valueOf.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.reports;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A report type the admin can pick: its kind, the name the server knows it by, and the name
 * shown on its button.
 */
public class Report implements Parcelable {

    public enum Type {
        MONTHLY, WEEKLY, CUSTOM, PREVIOUS
    }

    private final Type type;
    private final String name;
    private final String visibleName;

    public Report(Type type, String name, String visibleName) {
        this.type = type;
        this.name = name;
        this.visibleName = visibleName;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getVisibleName() {
        return visibleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written by name, not by ordinal, so reordering the enum does not change what a parcel
        // means; renaming a constant would make valueOf throw.
        dest.writeString(type.name());
        dest.writeString(name);
        dest.writeString(visibleName);
    }

    public static final Creator<Report> CREATOR = new Creator<Report>() {
        @Override
        public Report createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in write order: type,
            // then name, then visible name.
            return new Report(Type.valueOf(in.readString()), in.readString(), in.readString());
        }

        @Override
        public Report[] newArray(int size) {
            return new Report[size];
        }
    };
}
