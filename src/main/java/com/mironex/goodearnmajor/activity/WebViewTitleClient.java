/*
 * Keeps the WebViewActivity bar title in step with the loaded page. Each time the WebView reports
 * a title, the bar shows view.getTitle().
 */
package com.mironex.goodearnmajor.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewTitleClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewTitleClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        activity.barTitle.setText(view.getTitle());
    }
}
