/*
 * Formats each service event with Page.buildEventScript and runs it in one page's web view; the
 * caller picks the webview id, so an event can be addressed to an id other than the page's own.
 */
package com.vallavan.lib.leto.page;

import android.webkit.ValueCallback;

/**
 * Carries service events (app state, network, audio, module events) to the game's script:
 * LetoJSBridge.subscribeHandler(event, data, webviewId).
 */
public class ServiceBridge {
    private final Page page;

    public ServiceBridge(Page page) {
        this.page = page;
    }

    public void notifyEvent(String event, String data, int webviewId) {
        // Sends without waiting for the handler's return value.
        notifyEvent(event, data, webviewId, null);
    }

    /** The callback gets what the script's handler returned. */
    public void notifyEvent(String event, String data, int webviewId, ValueCallback<String> callback) {
        page.evaluate(Page.buildEventScript(event, data, webviewId), callback);
    }
}
