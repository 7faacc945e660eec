package com.sybetra.gpay.data.auth.login;

/**
 * Login credentials. bluetoothAddress, when set, is the first machine the phone scanned, so the
 * server can tie the user to that laundry room.
 */
public class LoginModel {

    private String email;
    private String password;
    private String bluetoothAddress;

    public LoginModel(String email, String password) {
        this(email, password, null);
    }

    public LoginModel(String email, String password, String bluetoothAddress) {
        this.email = email;
        this.password = password;
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
