package com.allenliu.versionchecklib.v2.callback;

/**
 * Stand-in for the app-update library's callback when a forced update is turned down.
 */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
