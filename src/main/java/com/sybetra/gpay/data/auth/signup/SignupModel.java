/*
 * Mutable sign-up form state. Each field has a getter and setter for the binding, except
 * isoLanguage, which has only a setter, and AuthValidator reads the email and password from it
 * before sending. Because the text fields default to "" rather than null, the validators see an
 * empty value until the user types.
 */
package com.sybetra.gpay.data.auth.signup;

/**
 * The sign-up form, bound two-way to its fields. Text fields start empty, never null; the
 * confirmation fields are not sent.
 */
public class SignupModel {

    private String fullName = "";
    /**
     * With the default "", checkEmail returns false without reaching the email pattern.
     */
    private String email = "";
    private transient String confirmEmail = "";
    /**
     * With the default "", checkPassword fails until a password is typed.
     */
    private String password = "";
    private transient String confirmPassword = "";
    private String mobilePhone = "";
    /**
     * Unlike the text fields above, this field and the two below start null until they are set.
     */
    private String bluetoothAddress;
    private String registrationCode;
    /**
     * Write-only: it is set before sending and has no getter.
     */
    private String isoLanguage;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getConfirmEmail() {
        return confirmEmail;
    }

    public void setConfirmEmail(String confirmEmail) {
        this.confirmEmail = confirmEmail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getRegistrationCode() {
        return registrationCode;
    }

    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
    }

    public void setIsoLanguage(String isoLanguage) {
        this.isoLanguage = isoLanguage;
    }
}
