package com.vallavan.lib.leto.main;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TitleChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    TitleChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
            activity.titleView.setText(title);
        } else {
            if (!TextUtils.isEmpty(activity.title)) {
                activity.titleView.setText(activity.title);
            }
        }
    }
}
