package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.firebase.FirebaseApp;
import com.telrotro.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Remote Config. There is no server: the values are the in-app defaults set
 * from an XML resource (defaultsMap/entry/key,value), and fetch/activate complete successfully
 * without changing them. A key without a default reads as "" or false.
 */
public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static g instance;
    private final Map<String, String> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }

    /**
     * Sets the config settings.
     */
    public void p(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * Sets the defaults from an XML resource of the default FirebaseApp's context.
     */
    public void q(int xmlResId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(xmlResId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable remote config defaults " + xmlResId, e);
        }
        synchronized (values) {
            values.clear();
            values.putAll(defaults);
        }
    }

    /**
     * Activates the last fetched values: there are none, so the result is false.
     */
    public Task<Boolean> b() {
        return Task.forResult(false);
    }

    /**
     * Fetches and activates: nothing new comes, so the result is false.
     */
    public Task<Boolean> d() {
        return Task.forResult(false);
    }

    public String getString(String key) {
        synchronized (values) {
            String value = values.get(key);
            return value == null ? "" : value;
        }
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key).trim()).matches();
    }

    /**
     * The value of key as a boolean.
     */
    public boolean e(String key) {
        return getBoolean(key);
    }

    /**
     * The value of key as a string.
     */
    public String h(String key) {
        return getString(key);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }
}
