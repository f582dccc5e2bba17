package com.telrotro.asynctasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.telrotro.preference.PreferenceKeys;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.WordsDictionary;

/**
 * Imports the words of the asset words.txt into the keyboard's word list, once. Each line of the
 * file is a word followed by the words that may come after it, separated by spaces ("-s-" marks a
 * sentence break and is not a word); a word's frequency is the number of times it appears.
 */
public class DictionaryLoad extends AsyncTask<File, Void, Integer> {

    private static final String KEY_LOADED = "dictionary_loaded";
    private final Context mContext;

    public DictionaryLoad(Context context) {
        mContext = context;
    }

    @Override
    protected Integer doInBackground(File... files) {
        SharedPreferences prefs = mContext.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_LOADED, false)) {
            return 0;
        }
        Map<String, Integer> counts = new HashMap<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open("words.txt"), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    for (String word : line.trim().split("\\s+")) {
                        if (word.length() > 0 && !word.equals("-s-")) {
                            Integer count = counts.get(word);
                            counts.put(word, count == null ? 1 : count + 1);
                        }
                    }
                }
            } finally {
                reader.close();
            }
            WordsDictionary.importWords(mContext, counts);
            prefs.edit().putBoolean(KEY_LOADED, true).commit();
        } catch (Exception e) {
            Log.w("msg", "DictionaryLoad " + e);
        }
        return counts.size();
    }
}
