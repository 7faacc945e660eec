/*
 * A friend's name and email address, each set through its own setter.
 */
package com.sybetra.gpay.data.account;

public class ReferedFriend {

    private String name;
    private String emailAddress;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
