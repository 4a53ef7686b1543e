/*
 * Sends the serialized favorites list to the page's syncFavoritesList on the UI thread, passing it
 * through FavoritesSyncTask.toJsString first; nothing happens if the activity has no WebView.
 */
package com.vallavan.lib.leto.main;

final class FavoritesListSyncRunnable implements Runnable {
    final FavoritesLoadTask task;
    final String json;

    FavoritesListSyncRunnable(final FavoritesLoadTask favoritesLoadTask, final String json) {
        this.task = favoritesLoadTask;
        this.json = json;
    }
    
    @Override
    public final void run() {
        if (this.task.activity.webView != null) {
            this.task.activity.webView.loadUrl("javascript:syncFavoritesList('" + FavoritesSyncTask.toJsString(this.json) + "')");
        }
    }
}
