/*
 * Builds the paths under the app's files folder "leto" where games and the framework are kept, and
 * makes random temporary file names for games.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

import java.io.File;
import java.util.UUID;

/**
 * Where mini-games live on the device: each game's unpacked package, the game framework, and the
 * names of a game's temporary files ("wxfile://tmp_...", which the game's config resolves).
 */
public class StorageUtil {
    public static File getMiniAppSourceDir(Context context, String appId) {
        // appId becomes a path segment, and the folder is created on every call.
        File dir = new File(context.getFilesDir(), "leto/apps/" + appId);
        dir.mkdirs();
        return dir;
    }

    public static File getFrameworkDir(Context context) {
        // This folder is not created here, unlike a game's folder.
        return new File(context.getFilesDir(), "leto/framework");
    }

    /** Whether the framework is installed (its service.html is there). */
    public static boolean isFrameworkExists(Context context) {
        return new File(getFrameworkDir(context), "service.html").exists();
    }

    public static String generateTmpUrlWithExt(String ext) {
        String name = "wxfile://tmp_" + UUID.randomUUID().toString().replace("-", "");
        return ext == null || ext.isEmpty() ? name : name + "." + ext;
    }
}
