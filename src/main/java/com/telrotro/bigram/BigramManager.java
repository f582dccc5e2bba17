package com.telrotro.bigram;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The next-word store of one language: database "bigram.db", table bigrams (lang, word, next,
 * frequency). open() must come before the other calls.
 */
public class BigramManager {

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "bigram.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE bigrams (lang TEXT NOT NULL, word TEXT NOT NULL, next TEXT NOT NULL, "
                    + "frequency INTEGER NOT NULL, PRIMARY KEY (lang, word, next))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static Helper sHelper;
    private final Context mContext;
    private final String mLanguage;
    private SQLiteDatabase mDatabase;

    public BigramManager(Context context, String language) {
        mContext = context.getApplicationContext();
        mLanguage = language;
    }

    public void open() {
        synchronized (BigramManager.class) {
            if (sHelper == null) {
                sHelper = new Helper(mContext);
            }
        }
        mDatabase = sHelper.getWritableDatabase();
    }

    /** Stores every follower of every entry; a pair already stored takes the new frequency. */
    public void insertBigrams(Map<String, BigramEntry> bigrams) {
        mDatabase.beginTransaction();
        try {
            for (BigramEntry entry : bigrams.values()) {
                for (WordFrequency next : entry.getNextWords()) {
                    mDatabase.execSQL("INSERT OR REPLACE INTO bigrams (lang, word, next, frequency) VALUES (?, ?, ?, ?)",
                            new Object[]{mLanguage, entry.getWord().toLowerCase(Locale.ROOT), next.getWord(), next.getFrequency()});
                }
            }
            mDatabase.setTransactionSuccessful();
        } finally {
            mDatabase.endTransaction();
        }
    }

    /** Up to max followers of word, most frequent first, equals in the order they were stored. */
    public List<WordFrequency> getNextWords(String word, int max) {
        List<WordFrequency> result = new ArrayList<>();
        Cursor cursor = mDatabase.rawQuery("SELECT next, frequency FROM bigrams WHERE lang = ? AND word = ? "
                + "ORDER BY frequency DESC, rowid LIMIT ?", new String[]{mLanguage, word.toLowerCase(Locale.ROOT), String.valueOf(max)});
        try {
            while (cursor.moveToNext()) {
                result.add(new WordFrequency(cursor.getString(0), cursor.getInt(1)));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
