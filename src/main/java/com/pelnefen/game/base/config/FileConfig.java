/*
 * Builds paths under one download folder, creating the folder on every lookup so callers can write
 * into it straight away.
 */
package com.pelnefen.game.base.config;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK saves downloaded files (game APKs): its folder in the app's external files (or
 * internal files when there is no external storage).
 */
public class FileConfig {
    public static String getDefaultSaveRootPath(Context context) {
        // getExternalFilesDir(null) returns null without external storage; that null picks the
        // internal files folder.
        File base = context.getExternalFilesDir(null);
        File root = new File(base != null ? base : context.getFilesDir(), "leto_download");
        // The result of mkdirs is not checked, and it does nothing when the folder already exists.
        root.mkdirs();
        return root.getAbsolutePath();
    }

    /**
     * Only joins name onto the folder path; no file is created.
     */
    public static String getDefaultSaveFilePath(Context context, String name) {
        return new File(getDefaultSaveRootPath(context), name).getAbsolutePath();
    }
}
