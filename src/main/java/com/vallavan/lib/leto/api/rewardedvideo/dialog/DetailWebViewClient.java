/*
 * Keeps its WebDetailDialog owner and inherits all WebViewClient behaviour unchanged.
 */
package com.vallavan.lib.leto.api.rewardedvideo.dialog;

import android.webkit.WebViewClient;

/**
 * Keeps the detail dialog's pages, and the links they follow, in its own web view.
 */
final class DetailWebViewClient extends WebViewClient {
    final WebDetailDialog owner;

    DetailWebViewClient(WebDetailDialog owner) {
        this.owner = owner;
    }
}
