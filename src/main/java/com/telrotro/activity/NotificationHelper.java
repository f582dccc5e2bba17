package com.telrotro.activity;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Ids and system access for the app's local alarm notifications.
 */
public class NotificationHelper {
    /**
     * Request code and notification id of the wall-clock (RTC) alarm notification.
     */
    public static final int ALARM_TYPE_RTC = 101;

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
