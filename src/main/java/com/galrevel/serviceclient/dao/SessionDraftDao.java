/*
 * Keeps one draft row per numeric session id in the shared SessionDraftDatabase. findById reads a
 * row, insertUser writes or replaces one, and update and delete match on draft.id. Writes map
 * fields through toValues to the column names the table was created with.
 */
package com.galrevel.serviceclient.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Drafts table access.
 */
public class SessionDraftDao {

    static final String TABLE = "session_draft";

    private final SessionDraftDatabase database;

    SessionDraftDao(SessionDraftDatabase database) {
        this.database = database;
    }

    public SessionDraft findById(long id) {
        Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT id, content, time FROM " + TABLE + " WHERE id = ?", new String[]{String.valueOf(id)});
        try {
            if (cursor.moveToFirst()) {
                return new SessionDraft(cursor.getLong(0), cursor.getString(1), cursor.getLong(2));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public void insertUser(SessionDraft draft) {
        // Replacing on conflict makes this an upsert: a second draft for the same session
        // overwrites the first.
        database.getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(draft), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(SessionDraft draft) {
        // Changes nothing when no row has this id; only insertUser creates rows.
        database.getWritableDatabase().update(TABLE, toValues(draft), "id = ?", new String[]{String.valueOf(draft.id)});
    }

    public void delete(SessionDraft draft) {
        database.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(draft.id)});
    }

    private static ContentValues toValues(SessionDraft draft) {
        ContentValues values = new ContentValues();
        // On insert, a null id lets SQLite choose a new rowid for the INTEGER PRIMARY KEY column.
        values.put("id", draft.id);
        values.put("content", draft.content);
        // The column is NOT NULL, and the primitive long always supplies a value.
        values.put("time", draft.time);
        return values;
    }
}
