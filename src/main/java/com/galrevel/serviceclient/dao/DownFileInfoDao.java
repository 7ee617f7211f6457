/*
 * Reads and writes the table of downloaded files through the shared SessionDraftDatabase helper,
 * which creates the table and hands out this object. Lookups use the exact URL, the table's
 * primary key.
 */
package com.galrevel.serviceclient.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Downloaded files table access.
 */
public class DownFileInfoDao {

    static final String TABLE = "down_file_info";

    private final SessionDraftDatabase database;

    DownFileInfoDao(SessionDraftDatabase database) {
        this.database = database;
    }

    public DownFileInfo findByUrl(String url) {
        // A null URL is answered without a query; the key column is NOT NULL, so no row could
        // match.
        if (url == null) {
            return null;
        }
        Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT url, file_name FROM " + TABLE + " WHERE url = ?", new String[]{url});
        // Closing the cursor in finally frees it on both the found and the not-found path.
        try {
            if (cursor.moveToFirst()) {
                return new DownFileInfo(cursor.getString(0), cursor.getString(1));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * A later download of the same URL replaces the earlier record.
     */
    public void insertDownFile(DownFileInfo info) {
        ContentValues values = new ContentValues();
        values.put("url", info.getUrl());
        values.put("file_name", info.getFileName());
        // A null URL breaks the NOT NULL key, so this insert fails and returns -1 rather than
        // throwing.
        database.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
