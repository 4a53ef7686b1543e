/*
 * Wraps the support library's check and request for one runtime permission at a time.
 */
package com.mironex.goodearnmajor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions: whether one is granted, and asking the user for it. The answer comes to
 * the activity's onRequestPermissionsResult with the request code.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Context context, String permission, int requestCode) {
        // The cast means context must be an Activity; any other Context throws ClassCastException
        // here.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
    }
}
