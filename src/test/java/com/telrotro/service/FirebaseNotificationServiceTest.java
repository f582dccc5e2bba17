/*
 * Starts FirebaseNotificationService with an intent shaped like a messaging event, reads the
 * notification posted under id 0, sends its content PendingIntent and returns the activity that
 * started. The tests cover a message naming a known screen, a name the service does not know, and
 * data-only messages, where the later message's theme wins.
 */
package com.telrotro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.telrotro.activity.SplashScreenActivity;
import com.telrotro.activity.ThemeStoreDetailActivity;
import com.telrotro.preference.PreferenceManager;

import font.keyboard.fonts.Keyboard.fonts.emoji.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message, delivered to FirebaseNotificationService as the messaging service hands it
 * on, posts a notification whose tap opens the screen the message names.
 */
@RunWith(AppTestRunner.class)
public class FirebaseNotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a message with a notification part and the given data keys; returns the screen its tap opens. */
    private Intent push(String... data) throws Exception {
        // Extras prefixed with gcm.notification. make up the notification part; without them the
        // message carries data only.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "New theme").putExtra("gcm.notification.body", "Try it now");
        // Data arrives as key, value pairs, so an odd number of arguments overflows the array.
        for (int i = 0; i < data.length; i += 2) message.putExtra(data[i], data[i + 1]);
        // Start flags 0 and start id 1 deliver the message intent to the service once.
        Robolectric.buildService(FirebaseNotificationService.class, message).create().startCommand(0, 1);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("New theme", n.extras.getString(Notification.EXTRA_TITLE));
        // The notification's channel must have been created in the notification manager.
        assertTrue(nm.getNotificationChannel(n.getChannelId()) != null);
        n.contentIntent.send();
        // Sending the PendingIntent queues the start, and idling lets it happen.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushOpensTheThemeItNames() throws Exception {
        Intent opened = push("activity_name", "ThemeStoreDetailActivity", "theme_name", "Neon", "theme_no", "2");
        assertEquals(ThemeStoreDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The theme name travels to the detail screen as the "name" extra.
        assertEquals("Neon", opened.getStringExtra("name"));
        // The push also sets the fromThemeStore flag before the detail screen opens.
        assertTrue(PreferenceManager.getBooleanData(app, "fromThemeStore"));
        assertFalse(Robolectric.buildActivity(ThemeStoreDetailActivity.class, opened).setup().get().isFinishing());
    }

    @Test
    public void pushNamingNoKnownScreenOpensTheApp() throws Exception {
        // An activity_name the service does not recognise makes the tap open the splash screen.
        assertEquals(SplashScreenActivity.class.getName(), push("activity_name", "Unknown").getComponent().getClassName());
    }

    @Test
    public void dataOnlyPushesPostTheirNotificationAndItsTapOpensTheLatestTheme() throws Exception {
        // Two data-only messages, naming Neon and then Rose, are delivered one after the other.
        for (String theme : new String[]{"Neon", "Rose"}) {
            Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("activity_name", "ThemeStoreDetailActivity")
                    .putExtra("theme_name", theme).putExtra("theme_no", "2");
            Robolectric.buildService(FirebaseNotificationService.class, message).create().startCommand(0, 1);
        }
        shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The notification read under id 0 after both messages opens Rose, the later theme.
        assertEquals("Rose", shadowOf(app).getNextStartedActivity().getStringExtra("name"));
    }
}
