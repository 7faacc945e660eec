/*
 * Wraps two SharedPreferences stores. The app settings are read and written here directly: the
 * notification and device-search toggles, the server host, and saved machine actions. Credentials,
 * login retry timing, remember-me and the remaining vend count are handed to a LoginLocalData
 * built over the second store. Writes here use apply(), which queues the disk write while readers
 * in the same process see the new value at once. Machine actions are stored as Gson JSON under a
 * key taken from their title.
 */
package com.sybetra.gpay.ui.utils.localdata;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.entry.login.LoginPresenter.ServerType;

public class LocalData {

    private static final String KEY_SERVER_HOST = "key_server_host";
    private static final String KEY_NOTIFY_WHEN_LAUNDRY_COMPLETE = "SHOW_NOTIFICATIONS_TAG";
    private static final String KEY_SEARCH_FOR_ALL_DEVICES = "key_search_for_all_devices";
    private static final String KEY_SEARCH_FOR_ALL_DEVICES_NEW = "key_search_for_all_devices_new";
    private static final String KEY_REMAINING_VENDS = "key_remaining_vends";

    private SharedPreferences appPrefs;
    private LoginLocalData loginLocalData;
    private Gson gson;

    public LocalData(SharedPreferences appPrefs, SharedPreferences loginPrefs) {
        this.appPrefs = appPrefs;
        this.loginLocalData = new LoginLocalData(loginPrefs);
        gson = new Gson();
    }

    public boolean isNotifyLaundryCompleteEnabled() {
        // Notifications count as enabled until a value has been saved.
        return appPrefs.getBoolean(KEY_NOTIFY_WHEN_LAUNDRY_COMPLETE, true);
    }

    public void saveNotifyLaundryCompleteEnabled(boolean isNotifyLaundryComplete) {
        appPrefs.edit().putBoolean(KEY_NOTIFY_WHEN_LAUNDRY_COMPLETE, isNotifyLaundryComplete).apply();
    }

    public boolean isSearchForAllDevicesEnabled() {
        // Remove old key value if exists
        if (appPrefs.contains(KEY_SEARCH_FOR_ALL_DEVICES)) {
            appPrefs.edit().remove(KEY_SEARCH_FOR_ALL_DEVICES).apply();
        }

        // Default true
        return appPrefs.getBoolean(KEY_SEARCH_FOR_ALL_DEVICES_NEW, true);
    }

    public void saveSearchForAllDevicesEnabled(boolean isSearchEnabled) {
        appPrefs.edit().putBoolean(KEY_SEARCH_FOR_ALL_DEVICES_NEW, isSearchEnabled).apply();
    }

    public boolean isLogin() {
        return loginLocalData.isLogin();
    }

    public ServerType getServerType() {
        String host = getServerHost();

        ServerType serverType;
        // Matches the saved host exactly: the staging host gives TEST, the local-network address
        // gives DEBUG, and any other host, including the default one, gives PRODUCTION.
        if (host.equals("staging.washpoint.example")) {
            serverType = ServerType.TEST;
        } else if (host.equals("192.168.137.1")) {
            serverType = ServerType.DEBUG;
        } else {
            serverType = ServerType.PRODUCTION;
        }

        return serverType;
    }

    public void saveLoginData(String login, String password) {
        loginLocalData.saveLoginData(login, password);
    }

    public String getLogin() {
        return loginLocalData.getLogin();
    }

    public String getPassword() {
        return loginLocalData.getPassword();
    }

    public void removeLoginData() {
        loginLocalData.removeLoginData();
    }

    public void increaseLoginRetries(long milliSeconds) {
        loginLocalData.increaseLoginRetries(milliSeconds);
    }

    public long getRetriesTimeMs() {
        return loginLocalData.getRetriesTimeMs();
    }

    public void resetLoginRetries() {
        loginLocalData.resetLoginRetries();
    }

    public boolean isRememberMeSelected() {
        return loginLocalData.isRememberMeSelected();
    }

    public void saveRememberMeSelection(boolean isChosen) {
        loginLocalData.saveRememberMeSelection(isChosen);
    }

    public void saveServerHost(String serverHost) {
        appPrefs.edit().putString(KEY_SERVER_HOST, serverHost).apply();
    }

    public String getServerHost() {
        // Falls back to the production host when no host has been saved.
        return appPrefs.getString(KEY_SERVER_HOST, "app.washpoint.example");
    }

    public void saveRunningMachine(ActionItem actionItem) {
        // The key is the lowercased, trimmed title, so titles that differ only in case or outer
        // spaces overwrite one another. These keys share appPrefs with the setting keys above.
        String machine = actionItem.title.toLowerCase().trim();
        appPrefs.edit().putString(machine, gson.toJson(actionItem)).apply();
    }

    public ActionItem getRunningMachine(String machineName) {
        // Normalises the name the same way saveRunningMachine does so that lookups match; returns
        // null when nothing was saved under that key.
        String machine = machineName.toLowerCase().trim();
        String json = appPrefs.getString(machine, null);
        if (json == null) return null;

        return gson.fromJson(json, ActionItem.class);
    }

    public void saveRemainingVendCount(int remainingVendCount) {
        // Kept through loginLocalData rather than appPrefs, unlike the other settings in this
        // class.
        loginLocalData.saveInt(KEY_REMAINING_VENDS, remainingVendCount);
    }

    public int getRemainingVendCount() {
        // Passes -1 as the default for when no count is stored, which keeps it apart from a stored
        // zero.
        return loginLocalData.getInt(KEY_REMAINING_VENDS, -1);
    }
}
