/*
 * Keeps the OCR history in a SQLite table whose primary key is the image path. The table is opened
 * once through a lazily created singleton that uses the application Context, so MyApp must have
 * started first. Records are added, listed newest first, and deleted one by one or all at once.
 */
package com.syvolin.xylistocr.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvolin.xylistocr.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

public class HistoryBeanSqlUtil {
    /**
     * Tests reset this field by its name between runs, so renaming it breaks them.
     */
    private static HistoryBeanSqlUtil ourInstance;
    private final SQLiteDatabase mDatabase;

    public static synchronized HistoryBeanSqlUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new HistoryBeanSqlUtil();
        }
        return ourInstance;
    }

    private HistoryBeanSqlUtil() {
        mDatabase = new SQLiteOpenHelper(MyApp.getContext(), "history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE history (imgPath TEXT PRIMARY KEY, result TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /** Saves a record; a record of the same image replaces the old one. */
    public void add(HistoryBean historyBean) {
        ContentValues values = new ContentValues();
        values.put("imgPath", historyBean.getImgPath());
        values.put("result", historyBean.getResult());
        // REPLACE deletes the old row with the same path and inserts a new one, so a re-read image
        // gets a fresh rowid and moves to the top of searchAll.
        mDatabase.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** All records, newest first; empty, never null, when there are none. */
    public List<HistoryBean> searchAll() {
        List<HistoryBean> list = new ArrayList<>();
        try (Cursor cursor = mDatabase.query("history", null, null, null, null, null, "rowid DESC")) {
            while (cursor.moveToNext()) {
                // Column 0 is imgPath and column 1 is result, in the order of the CREATE TABLE,
                // because the query selects all columns.
                list.add(new HistoryBean(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }

    public void delAll() {
        mDatabase.delete("history", null, null);
    }

    public void delByID(String imgPath) {
        mDatabase.delete("history", "imgPath = ?", new String[]{imgPath});
    }
}
