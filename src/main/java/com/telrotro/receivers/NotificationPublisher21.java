/*
 * Broadcast receiver that posts a notification on the notify_me channel, with its title and
 * description taken from resources. The body extra is set only as big text, and both version
 * branches then replace that style with a big-picture banner, so the body is not shown. Each
 * broadcast posts with id 200, so a new one replaces the previous notification.
 */
package com.telrotro.receivers;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class NotificationPublisher21 extends BroadcastReceiver {
    
    /**
     * Extra name for the body text; it is the same string NotificationPublisher uses.
     */
    public static String NOTIFICATION_BODY_KEY = "notification_body_key";
    @Override
    public void onReceive(Context context, Intent intent) {

        String body = intent.getStringExtra(NOTIFICATION_BODY_KEY);

        int version = Build.VERSION.SDK_INT;
        NotificationCompat.Builder android_notification;

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.notification_banner);

        NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
        s.bigPicture(icon);

        // Uses channel id notify_me, which this receiver does not create; on Android O and later
        // the channel has to exist already for the post to appear.
        android_notification = new NotificationCompat.Builder(context, "notify_me");
        android_notification.setContentTitle(context.getResources().getString(R.string.notification_title));
        android_notification.setContentText(context.getString(R.string.notification_description));
        NotificationCompat.BigTextStyle bigTextStyle=new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        android_notification.setStyle(bigTextStyle);
        // This small icon is overwritten with the bell icon in both branches below.
        android_notification.setSmallIcon(R.drawable.app_icon);
        android_notification.setAutoCancel(true);
        android_notification.setPriority(Notification.PRIORITY_DEFAULT);


        if (version < Build.VERSION_CODES.LOLLIPOP) {
            android_notification.setSmallIcon(R.drawable.bell);
            android_notification.setStyle(s);
            android_notification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));

        } else {
            android_notification.setSmallIcon(R.drawable.bell);
            android_notification.setStyle(s);
            android_notification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));

        }

        // Get an instance of the Notification manager
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Build the notification and issues it with notification manager.
        notificationManagerCompat.notify(200, android_notification.build());

    }
}
