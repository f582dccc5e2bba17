package com.telrotro.stickerpack;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers two things about the user's sticker packs: which pack folders are starred (by path)
 * and which packs have been added to WhatsApp (by name).
 */
public class StickerSelectionManager {
    private static final String FAVORITES = "favorite_packs";
    private static final String ADDED = "added_packs";
    private final SharedPreferences prefs;

    public StickerSelectionManager(Context context) {
        prefs = context.getSharedPreferences("sticker_packs", Context.MODE_PRIVATE);
    }

    private Set<String> get(String key) {
        return new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
    }

    private void put(String key, String value, boolean present) {
        Set<String> values = get(key);
        if (present) {
            values.add(value);
        } else {
            values.remove(value);
        }
        prefs.edit().putStringSet(key, values).commit();
    }

    public boolean contains(String path) {
        return get(FAVORITES).contains(path);
    }

    public void add(String path) {
        put(FAVORITES, path, true);
    }

    public void remove(String path) {
        put(FAVORITES, path, false);
    }

    public boolean containsPath(String path) {
        return contains(path);
    }

    public void removePath(String path) {
        remove(path);
    }

    public boolean isPackAdded(String name) {
        return get(ADDED).contains(name);
    }

    /** Packs already on WhatsApp are left out where a pack is chosen for a new sticker. */
    public boolean packExists(String name) {
        return isPackAdded(name);
    }

    public void markPackAdded(String name) {
        put(ADDED, name, true);
    }

    public void removePackName(String name) {
        put(ADDED, name, false);
    }
}
