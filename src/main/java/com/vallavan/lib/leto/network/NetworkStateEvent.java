/*
 * Carries one NetworkInfo.State, fixed at construction, from NetworkMonitor to its listener;
 * NetworkMonitor passes DISCONNECTED when no network is active.
 */
package com.vallavan.lib.leto.network;

import android.net.NetworkInfo;

/**
 * The state the device's network changed to.
 */
public class NetworkStateEvent {
    private final NetworkInfo.State state;

    public NetworkStateEvent(NetworkInfo.State state) {
        this.state = state;
    }

    public NetworkInfo.State getState() {
        return state;
    }
}
