/*
 * Sends the recent-apps JSON held for a RecentAppsTask to the page's syncRecentList on the UI
 * thread, via FavoritesSyncTask.toJsString; no WebView means no call.
 */
package com.vallavan.lib.leto.main;

final class SyncRecentListRunnable implements Runnable {
    final RecentAppsTask task;
    final String json;

    SyncRecentListRunnable(final RecentAppsTask task, final String json) {
        this.task = task;
        this.json = json;
    }
    
    @Override
    public final void run() {
        if (this.task.activity.webView != null) {
            this.task.activity.webView.loadUrl("javascript:syncRecentList('" + FavoritesSyncTask.toJsString(this.json) + "')");
        }
    }
}
