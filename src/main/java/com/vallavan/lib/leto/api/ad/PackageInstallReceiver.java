/*
 * Listens to package broadcasts and matches them by package name; on a match it reports the
 * install, unregisters itself and clears provider.packageReceiver.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Waits for the ad's app to be installed: reports it once, then stops listening.
 */
final class PackageInstallReceiver extends BroadcastReceiver {
    final OwnAdProvider provider;
    final String pkgName;

    PackageInstallReceiver(OwnAdProvider provider, String pkgName) {
        this.provider = provider;
        this.pkgName = pkgName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A package broadcast carries a package: URI whose scheme-specific part is the package
        // name; broadcasts with no data or another package are skipped.
        if (intent.getData() == null || !pkgName.equals(intent.getData().getSchemeSpecificPart())) {
            return;
        }
        provider.reportDappInstalled();
        // Unregistering a receiver that is no longer registered throws; that is swallowed.
        try {
            provider.context.unregisterReceiver(this);
        } catch (Exception e) {
            // already gone
        }
        provider.packageReceiver = null;
    }
}
