/*
 * Looks up the framework's status_bar_height dimension by name at run time.
 */
package com.mironex.goodearnmajor.utils;

import android.content.Context;

public class StatusBarUtils {

    /**
     * The system status bar's height in pixels, which the screens' status_layout spacer takes.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for a missing name, so a platform without this resource yields
        // 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
