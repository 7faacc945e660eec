/*
 * Builds and posts the "washing complete" notification. One lazily created instance keeps the
 * notification manager and the first context passed to create. Its constructor registers the
 * notification channel before any notification is built against that channel id. Tapping a
 * notification opens EntryActivity and dismisses the notification.
 */
package com.sybetra.gpay.ui.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.entry.EntryActivity;
import com.sybetra.gpay.ui.utils.NotificationID;

class NotificationSender {

    /**
     * Shared by every caller of create. Contexts passed after the first are ignored.
     */
    private static NotificationSender notificationSender;
    private NotificationManager alarmNotificationManager;
    private Context context;

    private NotificationSender(Context context) {
        this.context = context;
        alarmNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        createChannel();
    }

    static NotificationSender create(Context context) {
        if (notificationSender == null) {
            notificationSender = new NotificationSender(context);
        }
        return notificationSender;
    }

    void sendNotification() {
        // Each call builds a new Notification and posts it under the id from
        // NotificationID.getID(). Whether earlier notifications are replaced depends on that id.
        showNotification(NotificationID.getID(), createNotification());
    }

    private Notification createNotification() {
        // Request code 0 with FLAG_ONE_SHOT means this pending intent can be sent only once.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, EntryActivity.class), PendingIntent.FLAG_ONE_SHOT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        return new NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id))
                .setSmallIcon(R.drawable.ic_action_navbar_washingmachine) // statusbar icon
                .setContentTitle(context.getString(R.string.notification_heading)) // title for notification
                .setContentText(context.getString(R.string.notification_description)) // message for notification
                .setAutoCancel(true) // clear notification after click
                .setSound(soundUri)
                .setContentIntent(contentIntent)
                .build();
    }

    private void showNotification(int id, Notification notification) {
        alarmNotificationManager.notify(id, notification);
    }

    private void createChannel() {
        // Notification channels exist only from Android O (API 26). Older versions skip
        // registration, and NotificationCompat ignores the channel id there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(context.getString(R.string.notification_channel_id),
                context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(context.getString(R.string.notification_channel_description));
        alarmNotificationManager.createNotificationChannel(channel);
    }

}
