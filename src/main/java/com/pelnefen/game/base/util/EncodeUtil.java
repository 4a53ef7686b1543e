/*
 * Turns bytes into Base64 text with no line breaks or trailing newline, using Android's encoder.
 */
package com.pelnefen.game.base.util;

import android.util.Base64;

public class EncodeUtil {
    /** The bytes as one line of Base64 (an ad dot's JSON as its "mgc" parameter). */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
