package com.telrotro.recent;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of recently used entries kept under one preference key as a JSON array, most recent
 * first.
 */
public class RecentStore {

    private static final String PREFS = "recents";
    private final SharedPreferences prefs;
    private final String key;
    private final List<String> recents = new ArrayList<>();

    RecentStore(Context context, String key) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.key = key;
        try {
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                recents.add(array.getString(i));
            }
        } catch (Exception ignored) {
        }
    }

    /** The list itself, so changes to it are saved by the next save(). */
    public List<String> getRecents() {
        return recents;
    }

    public void save() {
        prefs.edit().putString(key, new JSONArray(recents).toString()).apply();
    }
}
