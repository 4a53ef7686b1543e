/*
 * Receives the result of an API call made for a page. Each result is logged and stored as the
 * page's lastResult. Unless skipCallback is set, Page.buildCallbackScript wraps the result with
 * the callback id, and the script is evaluated in the page's web view.
 */
package com.vallavan.lib.leto.page;

import com.vallavan.lib.leto.api.ResultCallback;
import com.vallavan.lib.leto.trace.LetoTrace;

final class PageApiCallback extends ResultCallback {
    final Page page;
    final boolean skipCallback;

    PageApiCallback(Page page, String event, String callbackId, boolean skipCallback) {
        super(event, callbackId);
        this.page = page;
        this.skipCallback = skipCallback;
    }

    @Override
    public final void onResult(String result) {
        LetoTrace.d("Page", String.format("api callback, event=%s, result=%s, callbackId=%s", getEvent(), result, getCallbackId()));
        this.page.lastResult = result;
        if (!this.skipCallback) {
            String buildCallbackScript = Page.buildCallbackScript(getCallbackId(), result);
            LetoTrace.d("Page", String.format("[invokeCallback]%s", buildCallbackScript));
            // Any error during evaluation is swallowed. The callback is then lost, but lastResult
            // has already been updated.
            try {
                this.page.webView.evaluateJavascript(buildCallbackScript, null);
            } catch (Throwable th) {
            }
        }
    }
}
