/*
 * WebChromeClient that copies the page title into a title view, serving either a WebViewActivity
 * or a WebViewFragment. Each constructor sets exactly one of the two and leaves the other null.
 */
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
        // The fragment branch returns early, so the null activity is never touched.
        if (fragment != null) {
            if (!TextUtils.isEmpty(title)) {
                this.fragment.titleView.setText(title);
            } else if (!TextUtils.isEmpty(this.fragment.defaultTitle)) {
                this.fragment.titleView.setText(this.fragment.defaultTitle);
            }
            return;
        }
        // An empty page title falls back to the preset title. If that is also empty, the view
        // keeps its current text.
        if (!TextUtils.isEmpty(title)) {
            activity.titleView.setText(title);
        } else {
            if (!TextUtils.isEmpty(activity.title)) {
                activity.titleView.setText(activity.title);
            }
        }
    }
}
