/*
 * Delivers a prepared cancel-favorite result to the page's syncCancelFavorites on the UI thread,
 * and does nothing if the fragment has no WebView.
 */
package com.vallavan.lib.leto.main;

import org.json.JSONObject;

final class FavoriteCancelRunnable implements Runnable {
    final FavoriteCancelTask task;
    final JSONObject json;

    FavoriteCancelRunnable(final FavoriteCancelTask favoriteCancelTask, final JSONObject o) {
        this.task = favoriteCancelTask;
        this.json = o;
    }
    
    @Override
    public final void run() {
        if (this.task.fragment.webView != null) {
            this.task.fragment.webView.loadUrl("javascript:syncCancelFavorites('" + this.json.toString() + "')");
        }
    }
}
