/*
 * Plain data holder for the account: identity, balance and currency settings, payment options,
 * auto-reload values, feature switches and a role. Some fields have setters for local edits. The
 * rest have only getters, so in this class they get values only when the object is built by
 * deserialization. isAdmin is the one derived value, read from the role's runtime type.
 */
package com.sybetra.gpay.data.account;

import java.util.List;

/**
 * The signed-in user as the server sends it and as it is cached locally. The role travels as
 * {"type": "Admin"} or {"type": "Regular"}.
 */
public class User {

    private String name;
    private String emailAddress;
    private String mobilePhone;
    private String password;
    private double accountBalance;
    private String currencyUniCode;
    private boolean currencyUseCommaSeperator;
    private List<String> paymentTypes;
    /**
     * Getters return these lists themselves, not copies, and the lists stay null when the data
     * omits them.
     */
    private List<Double> addFundsPresets;
    private boolean repeatSaleAvailable;
    private String repeatSaleSuffix;
    private boolean autoReloadAvailable;
    private boolean autoReloadEnabled;
    /**
     * Auto-reload enabled, amount and threshold all have setters, so they can be changed in place
     * before the object is written back.
     */
    private double autoReloadAmount;
    private double autoReloadThreshold;
    /**
     * Primitive flags and amounts read as false or 0 when absent from the data.
     */
    private boolean domestic;
    private boolean domesticsEnabled;
    private boolean requestRefundEnabled;
    private boolean requestServiceEnabled;
    private boolean referFriendEnabled;
    private boolean telemetryEnabled;
    private String messageForUser;
    /**
     * Holds an Admin or Regular subtype; a null or Regular role makes isAdmin return false.
     */
    private Role role;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getCurrencyUniCode() {
        return currencyUniCode;
    }

    public boolean isCurrencyUseCommaSeperator() {
        return currencyUseCommaSeperator;
    }

    public List<String> getPaymentTypes() {
        return paymentTypes;
    }

    public List<Double> getAddFundsPresets() {
        return addFundsPresets;
    }

    public boolean isRepeatSaleAvailable() {
        return repeatSaleAvailable;
    }

    public String getRepeatSaleSuffix() {
        return repeatSaleSuffix;
    }

    public boolean isAutoReloadAvailable() {
        return autoReloadAvailable;
    }

    public boolean isAutoReloadEnabled() {
        return autoReloadEnabled;
    }

    public void setAutoReloadEnabled(boolean autoReloadEnabled) {
        this.autoReloadEnabled = autoReloadEnabled;
    }

    public double getAutoReloadAmount() {
        return autoReloadAmount;
    }

    public void setAutoReloadAmount(double autoReloadAmount) {
        this.autoReloadAmount = autoReloadAmount;
    }

    public double getAutoReloadThreshold() {
        return autoReloadThreshold;
    }

    public void setAutoReloadThreshold(double autoReloadThreshold) {
        this.autoReloadThreshold = autoReloadThreshold;
    }

    public boolean isDomestic() {
        return domestic;
    }

    public void setDomestic(boolean domestic) {
        this.domestic = domestic;
    }

    public boolean isDomesticsEnabled() {
        return domesticsEnabled;
    }

    public boolean isRequestRefundEnabled() {
        return requestRefundEnabled;
    }

    public boolean isRequestServiceEnabled() {
        return requestServiceEnabled;
    }

    public boolean isReferFriendEnabled() {
        return referFriendEnabled;
    }

    public boolean isTelemetryEnabled() {
        return telemetryEnabled;
    }

    public String getMessageForUser() {
        return messageForUser;
    }

    /**
     * instanceof is false for null, so a user with no role is not an admin.
     */
    public boolean isAdmin() {
        return role instanceof Admin;
    }
}
