/*
 * Wraps one SharedPreferences file that holds the saved login and password, the remember-me flag,
 * a running total of login retry wait in milliseconds, and int values under keys the caller
 * chooses. Every write goes through apply, so it returns at once and is written to disk in the
 * background. Reads in this process see the new value straight away.
 */
package com.sybetra.gpay.ui.utils.localdata;

import android.content.SharedPreferences;

/**
 * The saved login, the remember-me choice and the login retry wait, in the login preferences.
 */
public class LoginLocalData {

    private static final String KEY_LOGIN = "key_login";
    private static final String KEY_PASSWORD = "key_password";
    private static final String KEY_REMEMBER_ME = "key_remember_me";
    private static final String KEY_RETRIES_TIME_MS = "key_login_retries_time_ms";

    private final SharedPreferences loginPrefs;

    public LoginLocalData(SharedPreferences loginPrefs) {
        this.loginPrefs = loginPrefs;
    }

    public boolean isLogin() {
        // A missing login key reads as the empty default, so a fresh install reports not logged
        // in.
        return !getLogin().isEmpty();
    }

    public void saveLoginData(String login, String password) {
        loginPrefs.edit().putString(KEY_LOGIN, login).putString(KEY_PASSWORD, password).apply();
    }

    public String getLogin() {
        return loginPrefs.getString(KEY_LOGIN, "");
    }

    public String getPassword() {
        return loginPrefs.getString(KEY_PASSWORD, "");
    }

    public void removeLoginData() {
        loginPrefs.edit().remove(KEY_LOGIN).remove(KEY_PASSWORD).apply();
    }

    /**
     * Each failed login adds its wait to the total that getRetriesTimeMs returns.
     */
    public void increaseLoginRetries(long milliSeconds) {
        // Example: with 3000 stored, adding 2000 stores 5000; with nothing stored, the sum starts
        // from 0.
        loginPrefs.edit().putLong(KEY_RETRIES_TIME_MS, getRetriesTimeMs() + milliSeconds).apply();
    }

    public long getRetriesTimeMs() {
        return loginPrefs.getLong(KEY_RETRIES_TIME_MS, 0);
    }

    public void resetLoginRetries() {
        // Removing the key makes getRetriesTimeMs fall back to 0.
        loginPrefs.edit().remove(KEY_RETRIES_TIME_MS).apply();
    }

    public boolean isRememberMeSelected() {
        return loginPrefs.getBoolean(KEY_REMEMBER_ME, false);
    }

    public void saveRememberMeSelection(boolean isChosen) {
        loginPrefs.edit().putBoolean(KEY_REMEMBER_ME, isChosen).apply();
    }

    public void saveInt(String key, int value) {
        loginPrefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return loginPrefs.getInt(key, defaultValue);
    }
}
