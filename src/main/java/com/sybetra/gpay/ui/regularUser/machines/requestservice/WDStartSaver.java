package com.sybetra.gpay.ui.regularUser.machines.requestservice;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which washer-dryer units were last started as dryers, by machine name, so the status
 * screen lists them under dryers. Kept in the app's preferences.
 */
public class WDStartSaver {

    private static final String PREFS_NAME = "wd_start_saver";
    private static final String KEY_DRYERS = "started_dryers";
    private final SharedPreferences preferences;

    private WDStartSaver(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each instance reads and writes the same preferences, so none needs to be kept.
     */
    public static WDStartSaver getInstance(Context context) {
        return new WDStartSaver(context);
    }

    public void saveStartedDryer(String title) {
        Set<String> dryers = startedDryers();
        dryers.add(title);
        preferences.edit().putStringSet(KEY_DRYERS, dryers).apply();
    }

    public void removeDryer(String title) {
        Set<String> dryers = startedDryers();
        dryers.remove(title);
        preferences.edit().putStringSet(KEY_DRYERS, dryers).apply();
    }

    public boolean isDryerStarted(String name) {
        return startedDryers().contains(name);
    }

    private Set<String> startedDryers() {
        return new HashSet<>(preferences.getStringSet(KEY_DRYERS, new HashSet<>()));
    }
}
