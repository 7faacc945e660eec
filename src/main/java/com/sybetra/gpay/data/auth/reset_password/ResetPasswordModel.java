/*
 * Body for a password reset: the account email and a language code, both fixed in the constructor.
 */
package com.sybetra.gpay.data.auth.reset_password;

public class ResetPasswordModel {

    private String email;
    private String isoLanguage;

    public ResetPasswordModel(String email, String isoLanguage) {
        this.email = email;
        this.isoLanguage = isoLanguage;
    }
}
