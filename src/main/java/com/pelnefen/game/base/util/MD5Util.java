/*
 * Another entry point to the same hashing, for callers that use this name.
 */
package com.pelnefen.game.base.util;

public class MD5Util {
    /** The lower-case hex MD5 of the text (as MD5.md5). */
    public static String encode(String text) {
        return MD5.md5(text);
    }
}
