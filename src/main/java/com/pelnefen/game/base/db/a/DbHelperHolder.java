/*
 * Lazily creates one shared holder that builds a DatabaseHelper from the context passed to the
 * first getInstance call; later calls return that holder and ignore their context.
 */
package com.pelnefen.game.base.db.a;

import android.content.Context;

import com.pelnefen.game.base.db.DatabaseHelper;

public final class DbHelperHolder {
    private static DbHelperHolder instance;
    private DatabaseHelper dbHelper = null;

    private DbHelperHolder(Context context) {
        super();
        dbHelper = new DatabaseHelper(context);
    }

    public static DbHelperHolder getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelperHolder(context);
        }

        return instance;
    }
}
