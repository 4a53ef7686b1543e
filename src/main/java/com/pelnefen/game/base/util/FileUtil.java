/*
 * Extracts a file extension from a url or path.
 */
package com.pelnefen.game.base.util;

public class FileUtil {
    /** The extension of the url's file name (without query), or "" when it has none. */
    public static String getExtension(String url) {
        int query = url.indexOf('?');
        String path = query < 0 ? url : url.substring(0, query);
        int dot = path.lastIndexOf('.');
        // A dot counts only after the last slash: "a.b/c" gives "", and "x/y.png?v=1" gives "png".
        return dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
    }
}
