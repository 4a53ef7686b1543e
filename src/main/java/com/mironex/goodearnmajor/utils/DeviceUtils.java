/*
 * Converts between dp and pixels using the screen density, and reads the screen width and the
 * app's version name.
 */
package com.mironex.goodearnmajor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest value for positive inputs: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty name rather than null when the package cannot be found.
            return "";
        }
    }
}
