/*
 * Checks whether a path names an existing regular file with at least one byte.
 */
package com.pelnefen.game.base.view.photopicker.utils;

import android.text.TextUtils;

import java.io.File;

public class PhotoUtils {
    /** A path to a file that is there and not empty. */
    public static boolean isValidPath(String path) {
        // Null and empty paths both fail here.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
