package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the OneSignal SDK: init keeps the notification handler and gives this install a
 * local user id; nothing is contacted, so no notification arrives from a server.
 */
public class OneSignal {
    private static NotificationReceivedHandler notificationReceivedHandler;
    private static String userId;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /**
     * No-op: there is no server to register with.
     */
    public static void L() {
    }

    /**
     * The permission and subscription state.
     */
    public static State Z() {
        return new State();
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static class Builder {
        private final Context context;
        private NotificationReceivedHandler handler;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            notificationReceivedHandler = handler;
            SharedPreferences prefs = context.getSharedPreferences("onesignal", 0);
            String id = prefs.getString("user_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("user_id", id).apply();
            }
            userId = id;
        }
    }

    public static class State {

        /**
         * The subscription state.
         */
        public Subscription a() {
            return new Subscription();
        }
    }

    public static class Subscription {

        /**
         * The user id, null before init().
         */
        public String c() {
            return userId;
        }
    }
}
