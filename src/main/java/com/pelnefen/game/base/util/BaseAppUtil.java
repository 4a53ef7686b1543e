/*
 * Reads the host app's manifest meta-data through one helper that never returns null, so a missing
 * package or missing meta-data reads as absent values. Other methods ask the PackageManager about
 * the app's version and about other packages. They start an installed app or an APK install
 * through intents with FLAG_ACTIVITY_NEW_TASK, so a non-activity context can launch them. APK
 * downloads are queued with the system DownloadManager into the app's external files folder.
 */
package com.pelnefen.game.base.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

/**
 * The host app as the SDK sees it: its manifest meta-data (the channel id is MGC_APPID), version,
 * and other apps (installed, install, open, download an APK).
 */
public class BaseAppUtil {
    /**
     * Returns "" when MGC_APPID is absent.
     */
    public static String getChannelID(Context context) {
        return getMetaStringValue(context, "MGC_APPID");
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An empty Bundle stands in for no meta-data, so the getters can call get without a
            // null check.
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /** A meta-data value as a string ("" when absent); a number in the manifest is read as its digits. */
    public static String getMetaStringValue(Context context, String name) {
        Object value = metaData(context).get(name);
        return value == null ? "" : String.valueOf(value);
    }

    /** A meta-data value as an int (0 when absent or not a number). */
    public static int getMetaIntValue(Context context, String name) {
        Object value = metaData(context).get(name);
        // Android stores a numeric manifest value as an Integer, so it is returned directly.
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            // A string such as "42" parses to 42. An absent value becomes the text "null", and
            // that, like non-digits such as "abc", fails the parse and gives 0.
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns "" when the package can't be found.
            return "";
        }
    }

    public static boolean isDestroy(Activity activity) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions check only null
        // and finishing; && binds tighter than ||, so the version check guards just the
        // isDestroyed call.
        return activity == null || activity.isFinishing()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            // Installed means getPackageInfo succeeds; NameNotFoundException means the package is
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openAppByPackageName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launcher activity gives null, and then nothing is started.
        if (intent != null) {
            // NEW_TASK lets a context that is not an activity start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type routes the view intent to the system installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** Downloads to the app's download folder under the MD5 of the url; returns the system download id. */
    public static long downloadApk(Context context, String url, String title) {
        // The file name is the url's 32-character hex MD5, so the same url always maps to the same
        // name.
        return downloadApk(context, url, title, MD5.md5(url));
    }

    public static long downloadApk(Context context, String url, String title, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        // The file goes in the Downloads subfolder of the app-specific external files folder,
        // under the given name.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once while the system service downloads; the returned id identifies
        // this download in later DownloadManager queries.
        return manager.enqueue(request);
    }
}
