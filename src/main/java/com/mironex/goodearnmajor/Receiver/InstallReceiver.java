/*
 * Listens for package-added broadcasts and passes the installed package's name to the
 * PackageAddedListener last given to setListener. With no listener set, the broadcast is only
 * logged.
 */
package com.mironex.goodearnmajor.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReceiver extends BroadcastReceiver {

    private PackageAddedListener listener;

    public void setListener(PackageAddedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        Log.e("===install", "onReceive: action=" + intent.getAction());

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {

            String data = intent.getDataString();

            // The data string has the form "package:<name>", so splitting on the colon leaves the
            // name at index 1; for example "package:com.example.app" gives "com.example.app".
            String[] datas = data.split(":");

            Log.e("===install", "onReceive: data=" + data);

            // Copying the field to a local means the null check and the call see the same listener
            // even if setListener runs in between.
            PackageAddedListener current = listener;
            if (current != null) {
                current.onPackageAdded(datas[1]);
            }
        }
    }

    public interface PackageAddedListener {
        void onPackageAdded(String packageName);
    }
}
