/*
 * Body for the PIN calls. The two-argument constructor leaves pin null; the three-argument one
 * sets it.
 */
package com.sybetra.gpay.data.auth.signup;

public class PinModel {

    private String emailAddress;
    private String password;
    /**
     * Has no getter and can only be set through the constructor.
     */
    private String pin;

    public PinModel(String emailAddress, String password) {
        this(emailAddress, password, null);
    }

    public PinModel(String emailAddress, String password, String pin) {
        this.emailAddress = emailAddress;
        this.password = password;
        this.pin = pin;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPassword() {
        return password;
    }
}
