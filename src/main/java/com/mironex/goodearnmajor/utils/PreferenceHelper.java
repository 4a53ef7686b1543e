/*
 * Keeps one private SharedPreferences file named goodearnmajor behind a process-wide instance. The
 * typed getters return the given default for a missing key, and each setter commits its own edit
 * with apply().
 */
package com.mironex.goodearnmajor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings (login token, user type, terms flag, pending download task, ...).
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences("goodearnmajor", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        // Only the application context is kept, so passing an Activity never retains it; the
        // instance is rebuilt if a different application context arrives.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PreferenceHelper(context.getApplicationContext());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // sees the new value, but a process killed right away may lose it.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key in this file at once, not only the keys of one feature.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
