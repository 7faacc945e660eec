/*
 * Plain data holder for an account. The id has only a getter, while name, email and the authorized
 * flag can be set before the object is sent as a request body.
 */
package com.sybetra.gpay.data.admin;

/**
 * A client account (admin screens) or a person in a domestics list.
 */
public class Account {

    private String accountID;
    private String name;
    private String email;
    /**
     * Defaults to false until it is set or deserialised.
     */
    private boolean authorized;

    public String getAccountID() {
        return accountID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }
}
