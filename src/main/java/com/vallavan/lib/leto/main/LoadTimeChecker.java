/*
 * Ends a LetoActivity's loading phase if the activity is alive and its loading view is still
 * visible. It hides the view and logs the time since loadStartTime. It then signals service ready
 * for mini games and tells the ad view the game has loaded.
 */
package com.vallavan.lib.leto.main;

import android.view.View;

import com.vallavan.lib.leto.trace.LetoTrace;

final class LoadTimeChecker implements Runnable {
    final LetoActivity activity;

    LoadTimeChecker(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isDestroyed()) {
            // The visibility check makes this act once per shown loading view; a later run finds
            // it gone and does nothing.
            if (activity.loadingView != null && activity.loadingView.getVisibility() == View.VISIBLE) {
                activity.loadingView.setVisibility(View.GONE);
                LetoTrace.d("LetoActivity",
                        String.format("game load time cost: %dms", System.currentTimeMillis() - activity.loadStartTime));
                if (activity.appConfig.isMiniGame()) {
                    activity.onServiceReady();
                }
                if (activity.adView != null) {
                    activity.adView.onGameLoaded();
                }
            }
        }
    }
}
