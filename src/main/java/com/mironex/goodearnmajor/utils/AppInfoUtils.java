/*
 * Reads this app's own package name and version code from the package manager.
 */
package com.mironex.goodearnmajor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package manager cannot find the package.
            return 0;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
