package com.sybetra.gpay.ui.regularUser.status;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-machine timing kept across screens and restarts, keyed by the machine name: the absolute
 * estimated completion time, the whole cycle's duration (for the progress bar) and whether a
 * completion notification is still to be scheduled. A value never stored reads as 0 / false.
 */
public class CountHelper {

    private static final String PREFS_NAME = "machine_time_estimations";
    private static final String KEY_ABSOLUTE = "absolute_estimated_time_";
    private static final String KEY_ACTION = "action_estimated_time_";
    private static final String KEY_SHOW_NOTIFICATION = "show_notification_";

    private final SharedPreferences prefs;

    private CountHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Every instance reads and writes the same preferences file, which Android keeps once. */
    public static CountHelper getInstance(Context context) {
        return new CountHelper(context);
    }

    public long getAbsoluteEstimatedTimeInMillis(String machineName) {
        return prefs.getLong(KEY_ABSOLUTE + machineName, 0);
    }

    public void setAbsoluteEstimatedTimeInMillis(String machineName, long millis) {
        prefs.edit().putLong(KEY_ABSOLUTE + machineName, millis).apply();
    }

    public long getActionEstimatedTimeInMillis(String machineName) {
        return prefs.getLong(KEY_ACTION + machineName, 0);
    }

    public void setActionEstimatedTimeInMillis(String machineName, long millis) {
        prefs.edit().putLong(KEY_ACTION + machineName, millis).apply();
    }

    public boolean getShowNotification(String machineName) {
        return prefs.getBoolean(KEY_SHOW_NOTIFICATION + machineName, false);
    }

    public void setShowNotification(String machineName, boolean show) {
        prefs.edit().putBoolean(KEY_SHOW_NOTIFICATION + machineName, show).apply();
    }

    /** Forgets the machine's times once its completion has been notified. */
    public void deleteMachineTimeEstimations(String machineName) {
        prefs.edit().remove(KEY_ABSOLUTE + machineName).remove(KEY_ACTION + machineName).apply();
    }
}
