/*
 * Turns connectivity broadcasts into NetworkStateEvents for one listener: register subscribes to
 * CONNECTIVITY_ACTION, and each onReceive reads the active network's state afresh instead of
 * reading the intent's extras.
 */
package com.vallavan.lib.leto.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells a listener the network's state each time connectivity changes (and once when registered).
 */
public class NetworkMonitor extends BroadcastReceiver {
    private final NetworkStateListener listener;

    public NetworkMonitor(NetworkStateListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network reaches the listener as DISCONNECTED
        // rather than as a null state.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        listener.onNetworkStateChanged(new NetworkStateEvent(info == null ? NetworkInfo.State.DISCONNECTED : info.getState()));
    }
}
