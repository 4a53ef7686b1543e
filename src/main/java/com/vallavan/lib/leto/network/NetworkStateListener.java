/*
 * Implemented by code that reacts to the events NetworkMonitor builds on each connectivity
 * broadcast.
 */
package com.vallavan.lib.leto.network;

/**
 * Hears when the device's network connects or disconnects.
 */
public interface NetworkStateListener {
    void onNetworkStateChanged(NetworkStateEvent event);
}
