/*
 * Arms an exact wake-up alarm at a wall-clock time. When it fires, it broadcasts to
 * NotificationReceiver with the target time and the machine name as extras. The receiver reads
 * these back using the two key constants declared here.
 */
package com.sybetra.gpay.ui.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * This class is responsible for sending intent and starting {@link NotificationReceiver}
 * to notify user about washing completion at some time in future.
 */
public class NotificationStarter {
    static final String ESTIMATED_TIME_IN_MILLIS = "ESTIMATED_TIME_IN_MILLIS";
    static final String MACHINE_NAME = "MACHINE_NAME";

    private AlarmManager alarmManager;
    private Context context;
    private PendingIntent pendingIntent;

    public NotificationStarter(Context context, AlarmManager alarmManager) {
        this.context = context;
        this.alarmManager = alarmManager;
    }

    public void start(long timeInMillis, int notificationId, String machineName) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra(ESTIMATED_TIME_IN_MILLIS, timeInMillis);
        intent.putExtra(MACHINE_NAME, machineName);

        // The request code tells alarms apart. A later start with the same id cancels the earlier
        // pending intent and replaces it.
        pendingIntent =
                PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // RTC_WAKEUP means timeInMillis is wall-clock epoch milliseconds, and the device is woken
        // when the alarm fires.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis,
                pendingIntent);
    }

    public void stop() {
        // Cancels only the pending intent stored by the latest start call on this instance.
        alarmManager.cancel(pendingIntent);
    }

}
