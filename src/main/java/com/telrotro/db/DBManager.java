package com.telrotro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's SQLite database: the fancy fonts the user has picked (name, font name, font file
 * URL, preview image). open() before use, close() after.
 */
public class DBManager {
    private static final String DB_NAME = "fancy_keyboard.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_FONTS = "fonts";
    private static final String COL_NAME = "name";
    private static final String COL_FONT_NAME = "font_name";
    private static final String COL_FONT_FILE = "font_file";
    private static final String COL_PREVIEW = "preview_img";

    private final Context context;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_FONTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COL_NAME + " TEXT, " + COL_FONT_NAME + " TEXT, " + COL_FONT_FILE + " TEXT, " + COL_PREVIEW + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FONTS);
            onCreate(db);
        }
    }

    public DBManager(Context context) {
        this.context = context;
    }

    public DBManager open() {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    public void insert(String name, String fontName, String fontFile, String previewImg) {
        ContentValues values = new ContentValues();
        values.put(COL_NAME, name);
        values.put(COL_FONT_NAME, fontName);
        values.put(COL_FONT_FILE, fontFile);
        values.put(COL_PREVIEW, previewImg);
        database.insert(TABLE_FONTS, null, values);
    }

    /** The font names of the rows stored under this name; empty when there is none. */
    public ArrayList<String> GetUserByUserId(String name) {
        ArrayList<String> fonts = new ArrayList<>();
        Cursor cursor = database.query(TABLE_FONTS, new String[]{COL_FONT_NAME}, COL_NAME + " = ?", new String[]{name}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                fonts.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return fonts;
    }
}
