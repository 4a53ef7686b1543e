/*
 * Opens the SDK's SQLite file, version 1, and creates the saved-login table when the database is
 * first made.
 */
package com.pelnefen.game.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: the saved logins (table userlogin).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // The version is 1, so a version bump would only run the empty onUpgrade and leave the
        // table as it is.
        super(context, "mgc_sdk.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" keeps a repeated create from failing.
        db.execSQL("create table if not exists userlogin(username text, password text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
