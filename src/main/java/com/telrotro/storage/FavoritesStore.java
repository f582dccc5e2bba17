/*
 * Keeps favourite paths as one JSON array string in the preferences, in insertion order and
 * without duplicates. Every read parses the stored string again and every change rewrites the
 * whole array with commit, so nothing is cached.
 */
package com.telrotro.storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The favourite creations, kept as an ordered list of file paths in the preferences.
 */
public class FavoritesStore {
    private static final String KEY = "favorite_emoji";
    private final SharedPreferences prefs;

    public FavoritesStore(Context context) {
        prefs = context.getSharedPreferences("emoji_favorites", Context.MODE_PRIVATE);
    }

    public ArrayList<String> getFavorites() {
        ArrayList<String> paths = new ArrayList<>();
        try {
            // Nothing stored reads as "[]", an empty list; on a parse failure the paths read so
            // far are returned.
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                paths.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paths;
    }

    public boolean isFavorite(String path) {
        return getFavorites().contains(path);
    }

    public void add(String path) {
        ArrayList<String> paths = getFavorites();
        // A path already present changes nothing and skips the write.
        if (!paths.contains(path)) {
            paths.add(path);
            save(paths);
        }
    }

    public void remove(String path) {
        ArrayList<String> paths = getFavorites();
        // Only the first match is removed, and nothing is written when the path was absent.
        if (paths.remove(path)) {
            save(paths);
        }
    }

    public void clear() {
        prefs.edit().remove(KEY).commit();
    }

    private void save(ArrayList<String> paths) {
        prefs.edit().putString(KEY, new JSONArray(paths).toString()).commit();
    }
}
