/*
 * A location of an account, as AdminApi returns it; there are no setters, so its values come only
 * from deserialisation.
 */
package com.sybetra.gpay.data.admin;

public class Location {

    private String locationID;
    private String name;

    public String getLocationID() {
        return locationID;
    }

    public String getName() {
        return name;
    }
}
