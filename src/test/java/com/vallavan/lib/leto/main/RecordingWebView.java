/*
 * A Robolectric shadow of WebView that records every address passed to loadUrl in urls and every
 * script passed to evaluateJavascript in scripts, in call order, while keeping ShadowWebView's own
 * behaviour. GameScreen reads scripts to find bridge answers and events, and the tests count urls
 * to detect reloads.
 */
package com.vallavan.lib.leto.main;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** A web view that keeps every address it loads and script it runs; the page's script answers each script with null. */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    public final List<String> scripts = new ArrayList<>();
    public final List<String> urls = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        urls.add(url);
        super.loadUrl(url);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        scripts.add(script);
        super.evaluateJavascript(script, callback);
        // No script really runs, so the callback gets null, which lets code waiting on a script's
        // result carry on.
        if (callback != null) {
            callback.onReceiveValue(null);
        }
    }
}
