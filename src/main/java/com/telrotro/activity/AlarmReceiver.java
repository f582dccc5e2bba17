/*
 * Turns an alarm broadcast into a local notification. onReceive builds an intent for
 * ListOnlineThemeActivity, wraps it in a PendingIntent, and posts the notification from
 * buildLocalNotification under the ALARM_TYPE_RTC id.
 */
package com.telrotro.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
    public AlarmReceiver() {
    }

    public NotificationCompat.Builder buildLocalNotification(Context context, PendingIntent pendingIntent) {
        // Uses the notify_me channel id; on Android 8 and later, the notification only shows if a
        // channel with that id exists.
        NotificationCompat.Builder NotificationCompat = new NotificationCompat.Builder(context, "notify_me");
        NotificationCompat.setContentIntent(pendingIntent);
        NotificationCompat.setSmallIcon(android.R.drawable.arrow_up_float);
        NotificationCompat.setContentTitle("Morning Notification");
        NotificationCompat.setAutoCancel(true);

        return NotificationCompat;
    }

    public void onReceive(Context context, Intent intent) {
        intent = new Intent(context, ListOnlineThemeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The same ALARM_TYPE_RTC value is both the request code and the notification id. So
        // FLAG_UPDATE_CURRENT refreshes the existing PendingIntent, and a later alarm replaces the
        // earlier notification instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NotificationHelper.ALARM_TYPE_RTC,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = buildLocalNotification(context, pendingIntent).build();
        NotificationHelper.getNotificationManager(context).notify(NotificationHelper.ALARM_TYPE_RTC, notification);
    }
}
