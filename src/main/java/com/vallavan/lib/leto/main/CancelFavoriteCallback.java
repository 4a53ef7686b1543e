/*
 * CancelFavoriteTask posts this runnable to the main looper. It hands the prepared result JSON to
 * the page's syncCancelFavorites function, or does nothing when the activity's web view is null.
 */
package com.vallavan.lib.leto.main;

import org.json.JSONObject;

final class CancelFavoriteCallback implements Runnable {
    final CancelFavoriteTask task;
    final JSONObject result;

    CancelFavoriteCallback(CancelFavoriteTask cancelFavoriteTask, JSONObject jsonObject) {
        this.task = cancelFavoriteTask;
        this.result = jsonObject;
    }

    @Override
    public final void run() {
        if (this.task.activity.webView != null) {
            this.task.activity.webView.loadUrl("javascript:syncCancelFavorites('" + this.result.toString() + "')");
        }
    }
}
