/*
 * LetoActivity is the implementation shown. It answers invoke through its ApiRegistry and routes
 * service events to its ServiceBridge unless a host interceptor takes them. It keeps only one
 * permission request pending at a time.
 */
package com.vallavan.lib.leto.interfaces;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.vallavan.lib.leto.api.PermissionRequest;
import com.vallavan.lib.leto.api.ResultCallback;

/**
 * The host of a running game: modules answer through it, send service events to the game and ask
 * it for permissions, the ad container and its context.
 */
public interface ILetoContainer {
    Context getLetoContext();

    ViewGroup getAdContainer();

    void notifyServiceSubscribeHandler(String event, String data, int webviewId);

    /**
     * In LetoActivity this variant sends the event to webview id 0 and hands the callback to the
     * bridge.
     */
    void notifyServiceSubscribeHandler(String event, String data, ValueCallback<String> callback);

    void invoke(String api, String params, ResultCallback callback);

    void onPermissionRequested(String[] permissions, PermissionRequest request);

    /**
     * In LetoActivity this follows the same path as confirming exit: the played time is reported,
     * then the game closes.
     */
    void killContainer();
}
