/*
 * Maps a dotted resource name to its numeric id at run time.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

/**
 * Finds the host app's resources by name, as "R.type.name" (e.g. "R.string.loading"); 0 when
 * there is none.
 */
public class MResource {
    public static int getIdByName(Context context, String name) {
        // Splits on dots and takes parts[1] as the type and parts[2] as the name; a name with
        // fewer than three parts throws ArrayIndexOutOfBoundsException.
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
