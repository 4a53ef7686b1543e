/*
 * Carries out the download and install work that the app hands to the system under Robolectric.
 * runDownloads walks the shadow DownloadManager's requests and, for each one not yet handled,
 * fetches its URI, writes the bytes to its destination and marks it as successful or failed.
 * install registers a minimal package with the shadow package manager and then broadcasts that the
 * package was added.
 */
package com.mironex.goodearnmajor;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.LocalHosts;

import static org.robolectric.Shadows.shadowOf;

/**
 * The parts of the device's system that the app hands work to, for the start command and the
 * tests: the download manager fetches each file the app enqueues (through the host setting) into
 * its destination and tells the app (ACTION_DOWNLOAD_COMPLETE), and the package installer installs a package and broadcasts
 * ACTION_PACKAGE_ADDED (the start command's "install <package>").
 */
public final class DeviceSystem {
    private static final OkHttpClient client = LocalHosts.builder().build();

    /** Downloads the requests not yet done; true if there was one. */
    public static boolean runDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        boolean ran = false;
        // Ids are tried from 0 up to the request count; an id with no request is skipped.
        for (long id = 0; id < manager.getRequestCount(); id++) {
            DownloadManager.Request request = manager.getRequest(id);
            ShadowDownloadManager.ShadowRequest shadow = request == null ? null : Shadow.extract(request);
            // Status 0 marks a request not yet handled here. Setting SUCCESSFUL or FAILED below
            // keeps a later call from fetching it again.
            if (shadow == null || shadow.getStatus() != 0) {
                continue;
            }
            ran = true;
            Uri uri = shadow.getUri();
            File file = new File(shadow.getDestination().getPath());
            try (Response response = client.newCall(new Request.Builder().url(uri.toString()).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                byte[] bytes = response.body().bytes();
                // Creates any missing parent folders before the file is written.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                // Total size and bytes so far are both set to the full length, so queries from the
                // app see a finished download.
                shadow.setTotalSize(bytes.length);
                shadow.setBytesSoFar(bytes.length);
                shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                System.out.println("(downloaded " + uri + " to " + file + ", " + bytes.length + " bytes)");
                // Carries the request's id so the app can match the broadcast to the id it got
                // from enqueue.
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            } catch (IOException e) {
                // A failed fetch sends no broadcast, yet it still counts toward the true that
                // runDownloads returns.
                shadow.setStatus(DownloadManager.STATUS_FAILED);
                System.out.println("(download of " + uri + " failed: " + e + ")");
            }
        }
        return ran;
    }

    /**
     * The package is registered before the broadcast, so a receiver that looks it up finds it. The
     * data URI uses the package scheme that package filters match on.
     */
    public static void install(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        System.out.println("(installed " + packageName + ")");
    }
}
