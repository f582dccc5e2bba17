/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification. onMessageReceived
 * hands each message to sendNotification, which takes title and body from the notification part
 * and activity_name, theme_name and theme_no from the data map, picks the activity to open, and
 * posts on channel "1". onCreate fetches the NotificationManager that onDeletedMessages later uses
 * to cancel a notification.
 */
package com.telrotro.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.telrotro.activity.ArtMojiActivity;
import com.telrotro.activity.DiyActivity;
import com.telrotro.activity.GameActivity;
import com.telrotro.activity.Nav_ZenneZaActivity;
import com.telrotro.activity.SplashScreenActivity;
import com.telrotro.activity.ThemeStoreDetailActivity;
import com.telrotro.activity.WallpaperActivity;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.sticker.StickerDetailActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class FirebaseNotificationService extends FirebaseMessagingService {


    /**
     * Set in onCreate, which runs before any message callback, and read by onDeletedMessages.
     */
    private NotificationManager mNM = null;
    /**
     * A string resource id reused as the integer notification id passed to cancel in
     * onDeletedMessages.
     */
    private int NOTIFICATION = R.string.local_service_started;

    /**
     * Downloads and decodes an image over HTTP, returning null on an IOException; BitmapFactory
     * also yields null when the bytes are not a decodable image.
     */
    private Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        sendNotification(remoteMessage);
    }

    private void sendNotification(RemoteMessage remoteMessage) {


        String theme_name = "";
        String title, body, click_action;
        // Starting empty means no branch below matches when the data map lacks activity_name, so
        // the splash screen opens.
        String activity_name = "";
        int theme_no = 0;
        Log.w("msg", "dataChat : " + remoteMessage.getData().toString());
        // getNotification() is null for data-only messages; the fields then stay null.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        title = notification != null ? notification.getTitle() : null;
        body = notification != null ? notification.getBody() : null;
        click_action = notification != null ? notification.getClickAction() : null;
        Log.w("msg", "Message Notification Title: " + title);
        Log.w("msg", "Message Notification Body: " + body);
        Log.w("msg", "Message Notification click_action: " + click_action);


        // getString throws once a key is missing, so fields read before the failure keep their
        // values: data with activity_name GameActivity but no theme_name leaves activity_name set,
        // theme_name empty and theme_no 1.
        try {
            Map<String, String> params = remoteMessage.getData();
            JSONObject object = new JSONObject(params);
            Log.w("msg", "JSON_OBJECT : " + object.toString());

            activity_name = object.getString("activity_name");

            theme_name = object.getString("theme_name");
            // A non-numeric theme_no throws NumberFormatException, caught below with the same
            // fallback to 1; theme_no is only logged and never put into an intent.
            theme_no = Integer.parseInt(object.getString("theme_no").toString());
        } catch (Throwable t) {
            t.printStackTrace();
            theme_no = 1;
        }
        remoteMessage.getData().toString();
        new Intent();
        Log.w("msg", "activity_name== " + activity_name);
        Log.w("msg", "theme_name== " + theme_name);
        Log.w("msg", "theme_no== " + theme_no);

        Intent intent = null;

        // Branches are tried in order and match by substring, so a fully qualified name ending in
        // .GameActivity also selects its activity; the first match wins.
        if (activity_name.contains("GameActivity")) {
            intent = new Intent(this, GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (activity_name.contains("ArtMojiActivity")) {
            intent = new Intent(this, ArtMojiActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (activity_name.contains("Nav_ZenneZaActivity")) {
            intent = new Intent(this, Nav_ZenneZaActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (activity_name.contains("ThemeStoreDetailActivity")) {
            Log.w("msg", "theme ::");
            PreferenceManager.saveData(this, "fromThemeStore", true);
            intent = new Intent(this, ThemeStoreDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Both detail screens get theme_name as the name extra, which is the empty string when
            // the payload had no theme_name.
            intent.putExtra("name", theme_name);
            intent.putExtra("from_flg", "Trending");
        } else if (activity_name.contains("StickerDetailActivity")) {
            Log.w("msg", "sticker theme ::" + theme_no);
            PreferenceManager.saveData(this, "fromSticker", true);
            intent = new Intent(this, StickerDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("name", theme_name);

        } else if (activity_name.contains("WallpaperActivity")) {
            intent = new Intent(this, WallpaperActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (activity_name.contains("DiyActivity")) {
            intent = new Intent(this, DiyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("thmeEdit", false);
            intent.putExtra("fromDiyList", false);
        } else {
            intent = new Intent(this, SplashScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Request code 0 is shared by every notification; with FLAG_UPDATE_CURRENT a matching
        // pending intent for the same activity gets its extras replaced, and FLAG_ONE_SHOT lets it
        // fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        android.net.Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel id "1" must match the channel created below for the notification to show on
        // Android O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "1")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset it, so repeating this on
            // every message keeps any settings the user changed.
            NotificationChannel channel = new NotificationChannel("1",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed id of 0 with no tag makes each new message replace the previous notification
        // instead of stacking.
        notificationManager.notify(0 , notificationBuilder.build() );
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        // Runs when Firebase reports it dropped pending messages, and cancels only the
        // notification posted under the id NOTIFICATION.
        mNM.cancel(NOTIFICATION);
    }
}
