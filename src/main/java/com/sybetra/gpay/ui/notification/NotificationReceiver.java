/*
 * Handles the alarm broadcast set for one washing machine. It compares the time carried in the
 * intent with the estimate currently stored for that machine. If the stored estimate has moved by
 * more than three seconds and still lies ahead, the alarm is re-armed through NotificationStarter.
 * Otherwise the receiver waits out the remaining time, briefly plays the default alarm sound,
 * posts a notification through NotificationSender and clears the stored estimate. The injected
 * fields are filled only by the inject call in onReceive, so that call must come before they are
 * used.
 */
package com.sybetra.gpay.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;

import com.sybetra.gpay.GPayApplication;
import com.sybetra.gpay.ui.regularUser.status.CountHelper;
import com.sybetra.gpay.ui.utils.WashingCounter;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import java.util.Date;

import javax.inject.Inject;

public class NotificationReceiver extends BroadcastReceiver {
    private Handler handler = new Handler();
    private Ringtone ringtone;
    private NotificationSender notificationSender;

    @Inject
    NotificationStarter notificationStarter;
    @Inject
    LocalData localData;
    @Inject
    SharedPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        CountHelper countHelper = CountHelper.getInstance(context);
        String machineName = intent.getStringExtra(NotificationStarter.MACHINE_NAME);
        notificationSender = NotificationSender.create(context);

        // This must run before notificationStarter or localData is read, because both stay null
        // until this receiver is injected.
        GPayApplication.get(context)
                .getAppComponent()
                .inject(this);

        long currentTimeInMilli = new Date().getTime();
        // If the extra is missing, the current time is used as the default, which later produces a
        // remaining time of 0 and an immediate notification.
        long timeInMillisFromIntent = intent.getLongExtra(
                NotificationStarter.ESTIMATED_TIME_IN_MILLIS,
                currentTimeInMilli);
        long timeFromEstimatedList = countHelper.getAbsoluteEstimatedTimeInMillis(machineName);
        boolean isEstimatedTimeInFuture = timeFromEstimatedList > currentTimeInMilli;

        // Example: the intent fired at 10:00:00 but the stored estimate is now 10:05:00, so the
        // alarm is set again for 10:05:00. The machine name's hash is the request code, so the new
        // alarm replaces the old one instead of adding a second.
        if (WashingCounter.isDifferenceMoreThanThreeSecondsBetweenLongs(timeFromEstimatedList,
                timeInMillisFromIntent) && isEstimatedTimeInFuture) {
            notificationStarter.start(timeFromEstimatedList, machineName.hashCode(), machineName);
        } else {
            // A past intent time gives a negative value, which prepareNotificationAndNotifyUser
            // treats like zero.
            long remainingTimeInMillis =
                    timeInMillisFromIntent == currentTimeInMilli ? 0 : timeInMillisFromIntent - currentTimeInMilli;

            prepareNotificationAndNotifyUser(context, remainingTimeInMillis);
            // The estimate is removed only on this path. After a reschedule it stays stored for
            // the next alarm to compare against.
            countHelper.deleteMachineTimeEstimations(machineName);
        }
    }

    /**
     * Notify user that laundry washing is completed
     * after millisInFuture, if laundry-complete notifications are enabled.
     */
    private void prepareNotificationAndNotifyUser(Context context, long millisInFuture) {
        if (!localData.isNotifyLaundryCompleteEnabled()) {
            return;
        }
        long countDownInterval = 1_000;

        // Any remaining time up to one second, including zero or a negative value, notifies at
        // once instead of starting a timer. Example: 2500 ms starts a timer that finishes after
        // 2.5 s.
        if (millisInFuture <= countDownInterval) {
            notifyUser(context);
        } else {
            new CountDownTimer(millisInFuture, countDownInterval) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // there is no point in updating anything here because washing is completed after exactly millisInFuture
                }

                @Override
                public void onFinish() {
                    notifyUser(context);
                }
            }.start();
        }
    }

    private void notifyUser(Context context) {
        // Uses the default alarm sound and falls back to the default notification sound when no
        // alarm URI is set.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager
                .TYPE_ALARM);
        if (notification == null) {
            notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        ringtone = RingtoneManager.getRingtone(context, notification);
        if (ringtone != null)
            ringtone.play();
        // Stops playback after one second. The lambda reads the field when it runs, so it stops
        // whichever ringtone was assigned last.
        handler.postDelayed(() -> {
            if (ringtone != null)
                ringtone.stop();
        }, 1000);
        notificationSender.sendNotification();
    }

}
