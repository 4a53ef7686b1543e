/*
 * Forwards network state changes to the game as onAppNetworkStatusChange events, but only while
 * the service bridge exists.
 */
package com.vallavan.lib.leto.main;

import android.net.NetworkInfo;

import com.vallavan.lib.leto.network.NetworkStateEvent;
import com.vallavan.lib.leto.network.NetworkStateListener;
import com.pelnefen.game.base.util.NetUtil;

final class NetworkStatusListener implements NetworkStateListener
{
    final LetoActivity activity;
    
    NetworkStatusListener(final LetoActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onNetworkStateChanged(final NetworkStateEvent event) {
        if (activity.serviceBridge != null) {
            // Only the CONNECTED state counts as connected, so CONNECTING or DISCONNECTED report
            // false. The %s format prints the boolean unquoted, for example {"isConnected": false,
            // ...}, while the network type is quoted as a JSON string.
            final boolean connected = event.getState() == NetworkInfo.State.CONNECTED;
            final String networkType = NetUtil.getNetworkType(activity);
            activity.serviceBridge.notifyEvent("onAppNetworkStatusChange",
                    String.format("{\"isConnected\": %s, \"networkType\": \"%s\"}", connected, networkType), 0);
        }
    }
}
