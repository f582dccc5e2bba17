/*
 * Only keys starting with gcm.notification. are kept out of the data here, while Firebase's
 * getData also drops reserved keys such as from and collapse_key and any starting with google. or
 * gcm.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage, read from the extras of a message intent:
 * "gcm.notification.title", "gcm.notification.body" and "gcm.notification.click_action" make the
 * notification part, every other string extra is data.
 */
public class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !key.startsWith(NOTIFICATION_PREFIX)) {
                data.put(key, (String) value);
            }
        }
        notification = extras.containsKey(NOTIFICATION_PREFIX + "title") || extras.containsKey(NOTIFICATION_PREFIX + "body")
                ? new Notification(extras) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String clickAction;

        Notification(Bundle extras) {
            title = extras.getString(NOTIFICATION_PREFIX + "title");
            body = extras.getString(NOTIFICATION_PREFIX + "body");
            clickAction = extras.getString(NOTIFICATION_PREFIX + "click_action");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getClickAction() {
            return clickAction;
        }
    }
}
