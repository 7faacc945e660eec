package com.sybetra.gpay.data.profile;

/**
 * The profile form's values; the presenter copies them into the cached User.
 */
public class ProfileUpdateModel {

    private final String name;
    private final String email;
    private final String phoneNumber;

    public ProfileUpdateModel(String name, String email, String phoneNumber) {
        this.name = name;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
