package com.vallavan.lib.leto.main;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TitleChromeClient extends WebChromeClient {
    final WebViewActivity activity;
    final WebViewFragment fragment;

    TitleChromeClient(WebViewActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    TitleChromeClient(final WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
        this.activity = null;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (fragment != null) {
            final String s = title;
            if (!TextUtils.isEmpty((CharSequence)s)) {
                this.fragment.titleView.setText((CharSequence)s);
            } else if (!TextUtils.isEmpty((CharSequence)this.fragment.defaultTitle)) {
                this.fragment.titleView.setText((CharSequence)this.fragment.defaultTitle);
            }
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            activity.titleView.setText(title);
        } else {
            if (!TextUtils.isEmpty(activity.title)) {
                activity.titleView.setText(activity.title);
            }
        }
    }
}
