/*
 * Tied to one download id, it acts once: it unregisters itself, clears provider.downloadReceiver,
 * reports and installs the APK, then, given a package name, asks the provider to watch for the
 * install.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.pelnefen.game.base.util.BaseAppUtil;

import java.io.File;

/**
 * Waits for the system download of the ad's app: once it is done, reports it, installs the APK
 * and waits for the install.
 */
final class DownloadCompleteReceiver extends BroadcastReceiver {
    final OwnAdProvider provider;
    final long downloadId;
    final String fileName;
    final String pkgName;

    DownloadCompleteReceiver(OwnAdProvider provider, long downloadId, String fileName, String pkgName) {
        this.provider = provider;
        this.downloadId = downloadId;
        this.fileName = fileName;
        this.pkgName = pkgName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts for other downloads, or broadcasts that carry no id (read as -1), are
        // ignored.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
            return;
        }
        // Unregistering a receiver that is no longer registered throws; that is swallowed so the
        // install still goes ahead.
        try {
            provider.context.unregisterReceiver(this);
        } catch (Exception e) {
            // already gone
        }
        provider.downloadReceiver = null;
        // The APK path is rebuilt from the app's external Downloads dir and fileName, so the
        // download must have been saved there under that name.
        File apk = new File(provider.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        provider.reportDappDownloaded(apk.getPath());
        BaseAppUtil.installApk(provider.context, apk);
        // Without a package name the install can't be matched, so no install receiver is set up.
        if (!TextUtils.isEmpty(pkgName)) {
            provider.registerPackageReceiver(pkgName);
        }
    }
}
