/*
 * Posts a notification whenever its broadcast arrives; tapping it opens ListOnlineThemeActivity
 * through a PendingIntent and dismisses the notification.
 */
package com.telrotro.activity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class ExecutableService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);


        Intent myintent = new Intent(context, ListOnlineThemeActivity.class);

        // CLEAR_TOP reuses an ListOnlineThemeActivity already in the task, finishing the
        // activities above it instead of stacking another copy.
        myintent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_UPDATE_CURRENT keeps the PendingIntent for request code 100 and refreshes its
        // extras from myintent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 100,
                myintent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "notify_me");
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setContentTitle("Font Keyboard");
        mBuilder.setContentText("Create your custom keyboard using Font Keyboard!!");
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(0);

        // The fixed id 100 makes each broadcast replace the previous notification instead of
        // adding another.
        mNotificationManager.notify(100, mBuilder.build());


    }
}
