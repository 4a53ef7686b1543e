package com.vallavan.lib.leto.main;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TitleChromeClient extends WebChromeClient {
    final WebViewFragment fragment;

    TitleChromeClient(final WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onProgressChanged(final WebView webView, final int n) {
        super.onProgressChanged(webView, n);
    }

    @Override
    public final void onReceivedTitle(final WebView webView, final String s) {
        super.onReceivedTitle(webView, s);
        if (!TextUtils.isEmpty((CharSequence)s)) {
            this.fragment.titleView.setText((CharSequence)s);
        } else if (!TextUtils.isEmpty((CharSequence)this.fragment.defaultTitle)) {
            this.fragment.titleView.setText((CharSequence)this.fragment.defaultTitle);
        }
    }
}
