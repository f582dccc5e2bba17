/*
 * Keeps words in one SQLite table behind a single helper shared by all instances and created
 * lazily from the application context. loadAllWords copies every row into the in-memory map, and
 * addWord writes to both the table and the map. importWords writes only to the table, so imported
 * words appear in a dictionary only after its next load.
 */
package font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;

/**
 * The main word list, kept in the database "words.db" (table words: word, frequency). The asset
 * import (asynctasks.DictionaryLoad) fills it and the words the user adds go there too.
 */
public class WordsDictionary extends Dictionary {

    /**
     * Because word is the primary key, a repeated insert is dropped silently instead of failing.
     */
    private static final String INSERT = "INSERT OR IGNORE INTO words (word, frequency) VALUES (?, ?)";

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "words.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE words (word TEXT PRIMARY KEY, frequency INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static Helper sHelper;

    /**
     * Synchronized so that threads racing on first use still create just one helper.
     * getWritableDatabase then opens the database or returns the already-open one.
     */
    private static synchronized SQLiteDatabase getDatabase(Context context) {
        if (sHelper == null) {
            sHelper = new Helper(context.getApplicationContext());
        }
        return sHelper.getWritableDatabase();
    }

    private final Context mContext;

    public WordsDictionary(Context context) {
        super("words");
        mContext = context;
    }

    @Override
    protected void loadAllWords() {
        Cursor cursor = getDatabase(mContext).rawQuery("SELECT word, frequency FROM words", null);
        try {
            while (cursor.moveToNext()) {
                addWordToMemory(cursor.getString(0), cursor.getInt(1));
            }
        } finally {
            cursor.close();
        }
    }

    /** A word already in the list keeps its frequency. */
    public void addWord(String word, int frequency) {
        getDatabase(mContext).execSQL(INSERT, new Object[]{word, frequency});
        addWordToMemory(word, frequency);
    }

    /** Adds the words with their frequencies in one transaction. */
    public static void importWords(Context context, Map<String, Integer> words) {
        SQLiteDatabase db = getDatabase(context);
        // One transaction makes the import all or nothing. If any insert throws, endTransaction
        // runs without setTransactionSuccessful and every row is rolled back.
        db.beginTransaction();
        try {
            for (Map.Entry<String, Integer> entry : words.entrySet()) {
                db.execSQL(INSERT, new Object[]{entry.getKey(), entry.getValue()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
