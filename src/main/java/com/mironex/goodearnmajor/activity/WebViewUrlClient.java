/*
 * Keeps link navigation inside WebViewActivity by loading each requested URL into its webView.
 * Returning true tells WebView the load was handled.
 */
package com.mironex.goodearnmajor.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewUrlClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webView.loadUrl(url);
        return true;
    }
}
