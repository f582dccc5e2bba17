/*
 * Broadcast receiver that posts a notification built from intent extras: a key, a body text and a
 * silent flag. It does nothing while the splash screen's foreground flag is set, and it briefly
 * wakes the screen and CPU when the device is not interactive. It builds the notification with a
 * tap action that opens SplashScreenActivity carrying the key, and on Android O and later it
 * creates the channel before posting. The key's hashCode serves as both the PendingIntent request
 * code and the notification id, so two broadcasts with the same key replace each other.
 */
package com.telrotro.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.telrotro.activity.SplashScreenActivity;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class NotificationPublisher extends BroadcastReceiver {

    /**
     * Extra names read by onReceive; senders must put their values under these same keys.
     */
    public static String NOTIFICATION_KEY = "notification_key";
    public static String NOTIFICATION_BODY_KEY = "notification_body_key";
    public static String NOTIFICATION_SILENT_KEY = "notification_silent_key";

    /**
     * Channel id for notifications with sound; silent ones use a separate no-sound id.
     */
    String CHANNEL_ID = "1";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("msg", "onReceive----------" + SplashScreenActivity.mIsInForegroundMod);
        Log.w("msg", "onReceive----------" + context);
        // Skipped while the splash screen reports the app as being in the foreground.
        if (context != null && SplashScreenActivity.mIsInForegroundMod)
            return;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // && binds tighter than ||, so on any version a screen that isScreenOn reports as off also
        // takes the wake-up branch.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH && !pm.isInteractive() || !pm.isScreenOn()) { // check if screen is on
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "NotificationPublisher:MyLock");
            // Both locks are acquired with a 3000 ms timeout, so they release themselves without
            // an explicit release call.
            wl.acquire(3000); //set your time in milliseconds
            PowerManager.WakeLock wl2 = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "NotificationPublisher:MyCpuLock");
            wl2.acquire(3000);
        }
        // The key is needed: its hashCode is used below as the request code and as the
        // notification id.
        String key = intent.getStringExtra(NOTIFICATION_KEY);


        String body = intent.getStringExtra(NOTIFICATION_BODY_KEY);
        boolean silent = intent.getBooleanExtra(NOTIFICATION_SILENT_KEY, false);
        Intent mActivityNotificationIntent = new Intent(context, SplashScreenActivity.class);
        mActivityNotificationIntent.putExtra("pushkey", key);

        int version = android.os.Build.VERSION.SDK_INT;
        NotificationCompat.Builder android_notification;

        // Silent notifications use the no-sound channel id; others start with
        // assassin_notification_default, but setChannelId below switches them to CHANNEL_ID.
        if (silent) {
            android_notification = new NotificationCompat.Builder(context, "assassin_notification_default_nosound");
        } else {
            android_notification = new NotificationCompat.Builder(context, "assassin_notification_default");
        }

        android_notification.setContentTitle(context.getResources().getString(R.string.notification_title));
        android_notification.setContentTitle(context.getResources().getString(R.string.notification_title));
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        android_notification.setStyle(bigTextStyle);
        android_notification.setContentText(body);
        // FLAG_UPDATE_CURRENT with the key-derived request code means a pending intent for the
        // same key gets the new pushkey extra rather than a second copy.
        android_notification.setContentIntent(PendingIntent.getActivity(context, key.hashCode(), mActivityNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        if (!silent) {
            android_notification.setChannelId(CHANNEL_ID);
        }
        android_notification.setAutoCancel(true);
        android_notification.setPriority(Notification.PRIORITY_DEFAULT);

        // Before O, sound, vibration and lights come from setDefaults; from O on, the channel
        // importance set below controls them.
        if (version < Build.VERSION_CODES.O) {
            if (silent) {
                android_notification.setDefaults(Notification.DEFAULT_LIGHTS);
            } else {
                android_notification.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            }
        }

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.notification_banner);

        // Both branches below set this big-picture banner style, which replaces the big-text style
        // set earlier, so the body shows only as the content text.
        NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
        s.bigPicture(icon);


        if (version < Build.VERSION_CODES.LOLLIPOP) {
            android_notification.setSmallIcon(R.drawable.bell);
            android_notification.setStyle(s);
            android_notification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));


        } else {
            android_notification.setSmallIcon(R.drawable.bell);
            android_notification.setStyle(s);
            android_notification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));

        }
        String channelName = context.getString(R.string.channel_name);
        String description = context.getString(R.string.notification_description);

        if (version >= Build.VERSION_CODES.O) {
            int importance = silent ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id matches the one the builder ends up with: the no-sound id with low
            // importance when silent, and CHANNEL_ID with default importance otherwise.
            String channelId = silent ? "assassin_notification_default_nosound" : CHANNEL_ID;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Get an instance of the Notification manager
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        // Built and posted after the channel is created, so on O and later the notification's
        // channel is already registered.
        Notification note = android_notification.build();
        // The key's hash is used as the notification id
        mNotifyMgr.notify(key.hashCode(), note);

    }

}
