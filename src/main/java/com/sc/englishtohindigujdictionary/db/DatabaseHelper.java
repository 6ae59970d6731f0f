/*
 * Keeps the dictionary in one SQLite table, built once from a bundled text file. onCreate makes
 * only the empty table, so createIfMissing must run before any query; it reads the whole asset
 * first, then inserts every row in one transaction. All reads go through the private query helper,
 * which returns WordEntry objects in column order. updateWord writes back only the favourite flag.
 */
package com.sc.englishtohindigujdictionary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sc.englishtohindigujdictionary.model.WordEntry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The words database. On first start it is filled from the word list asset, one word a line:
 * the English word, its Hindi and its Gujarati meanings, separated by tabs.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "dictionary.db";
    private static final String WORD_LIST = "words.txt";
    /**
     * Needed for the asset manager and the database path, and kept for the helper's lifetime.
     */
    private final Context context;

    public DatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade, so the schema comes only from onCreate.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // favourite is text and stays "0" unless written otherwise; getFavourites looks for "1".
        db.execSQL("CREATE TABLE words (id INTEGER PRIMARY KEY, word TEXT, hindi TEXT, gujarati TEXT, favourite TEXT DEFAULT '0')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isDatabaseReady() {
        // Checks only that the file exists, not that it holds any rows.
        return context.getDatabasePath(DATABASE_NAME).exists();
    }

    /**
     * The whole word list is read before the database is created, so a failed read leaves no
     * database behind and the next start tries again.
     */
    public void createIfMissing() throws IOException {
        if (isDatabaseReady()) {
            return;
        }
        List<String> lines = new ArrayList<>();
        // Try-with-resources closes the reader even when reading fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(WORD_LIST), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        // The first writable open creates the database file and runs onCreate.
        SQLiteDatabase db = getWritableDatabase();
        // A single transaction makes the bulk insert fast and all-or-nothing.
        db.beginTransaction();
        try {
            for (String line : lines) {
                // A line with fewer than three tab-separated fields throws here, and
                // endTransaction then rolls back every insert. Fields after the third are ignored.
                String[] fields = line.split("\t");
                ContentValues values = new ContentValues();
                values.put("word", fields[0]);
                values.put("hindi", fields[1]);
                values.put("gujarati", fields[2]);
                db.insert("words", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The words that start with text, in any case, in alphabetical order.
     */
    public List<WordEntry> searchWords(String text) {
        // Example: "ap" becomes "ap%", which matches "apple" and "Apply". SQLite's LIKE folds case
        // only for ASCII letters, and a % or _ in the text acts as a wildcard. Empty text matches
        // every word.
        return query("word LIKE ?", new String[] {text + "%"}, "word", null);
    }

    public List<WordEntry> getFavourites() {
        return query("favourite = ?", new String[] {"1"}, "word", null);
    }

    public WordEntry getRandomWord() {
        // ORDER BY RANDOM() with a limit of 1 picks one row. The table must not be empty, or
        // get(0) throws.
        return query(null, null, "RANDOM()", "1").get(0);
    }

    /**
     * Writes the word's favourite flag.
     */
    public void updateWord(WordEntry word) {
        ContentValues values = new ContentValues();
        values.put("favourite", word.favourite);
        // Only favourite is written, matched by id; other changes to the entry are not saved.
        getWritableDatabase().update("words", values, "id = ?", new String[] {String.valueOf(word.id)});
    }

    private List<WordEntry> query(String selection, String[] args, String orderBy, String limit) {
        List<WordEntry> words = new ArrayList<>();
        // The column order here fixes the indexes read below and must match the order of
        // WordEntry's constructor arguments.
        try (Cursor cursor = getReadableDatabase().query("words", new String[] {"id", "word", "hindi", "gujarati", "favourite"},
                selection, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                words.add(new WordEntry(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
            }
        }
        return words;
    }
}
