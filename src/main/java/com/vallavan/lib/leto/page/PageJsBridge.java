/*
 * Receives calls from the page's script on the WebView's JavaScript thread and passes them to
 * Page.invoke: the async path posts to the main handler and answers later under its callback id,
 * while the sync path calls straight through and returns page.lastResult.
 */
package com.vallavan.lib.leto.page;

import android.webkit.JavascriptInterface;

/**
 * The object the page's script calls (window.LetoNativeBridge): an API by name with its params
 * (JSON text) and the callback id under which the answer comes back.
 */
final class PageJsBridge {
    final Page page;

    PageJsBridge(Page page) {
        this.page = page;
    }

    /** Answers later through LetoJSBridge.invokeCallbackHandler(callbackId, result). */
    @JavascriptInterface
    public void invokeHandler(final String event, final String params, final String callbackId) {
        // Bridge methods run on a WebView background thread, so the call is moved to the UI thread
        // before it touches the page.
        page.handler.post(new Runnable() {
            @Override
            public void run() {
                page.invoke(event, params, callbackId, false);
            }
        });
    }

    /** Answers at once with the result of an API that answers while it is called. */
    @JavascriptInterface
    public String invokeHandlerSync(String event, String params) {
        // Cleared first so a call that sets no result returns null rather than the previous call's
        // value.
        page.lastResult = null;
        page.invoke(event, params, null, true);
        return page.lastResult;
    }
}
