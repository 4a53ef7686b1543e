/*
 * Wraps Color.parseColor; an unknown or malformed string throws IllegalArgumentException.
 */
package com.pelnefen.game.base.util;

import android.graphics.Color;

public class ColorUtil {
    /** A colour as "#rrggbb" or "#aarrggbb" (or a colour name Android knows). */
    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
