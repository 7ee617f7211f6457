/*
 * Opens one SQLite file holding two tables and owns the two DAOs that query it. Each DAO gets this
 * helper, so they share its connection. getInstance builds the helper lazily on the application
 * context. onCreate creates both tables the first time the file is opened.
 */
package com.galrevel.serviceclient.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * App database: chat drafts and the record of downloaded files. One instance per process.
 */
public class SessionDraftDatabase extends SQLiteOpenHelper {

    private static final String NAME = "session_draft.db";
    /**
     * onCreate runs only for a new file; raising this number makes an existing file go through
     * onUpgrade.
     */
    private static final int VERSION = 1;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile SessionDraftDatabase instance;

    private final SessionDraftDao userDao = new SessionDraftDao(this);
    private final DownFileInfoDao downFileInfoDao = new DownFileInfoDao(this);

    private SessionDraftDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    public static SessionDraftDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (SessionDraftDatabase.class) {
                if (instance == null) {
                    // Using the application context keeps the process-wide helper from holding on
                    // to an activity.
                    instance = new SessionDraftDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id INTEGER PRIMARY KEY is the SQLite rowid, so a draft is found directly by its session
        // id.
        db.execSQL("CREATE TABLE " + SessionDraftDao.TABLE
                + " (id INTEGER PRIMARY KEY, content TEXT, time INTEGER NOT NULL)");
        // url is the primary key, which lets insertDownFile replace an earlier record for the same
        // URL.
        db.execSQL("CREATE TABLE " + DownFileInfoDao.TABLE
                + " (url TEXT PRIMARY KEY NOT NULL, file_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SessionDraftDao getUserDao() {
        return userDao;
    }

    public DownFileInfoDao getDownFileInfoDao() {
        return downFileInfoDao;
    }
}
