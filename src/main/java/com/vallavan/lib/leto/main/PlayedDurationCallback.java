/*
 * Game-exit hook that logs play statistics and forwards the duration to any registered
 * played-duration listener. It then finishes the WebViewActivity.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.interfaces.GameExitCallback;
import com.pelnefen.game.base.statistic.GameStatisticManager;

final class PlayedDurationCallback implements GameExitCallback {
    final WebViewActivity activity;

    PlayedDurationCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onExit(long duration) {
        if (activity.exitLogEnabled) {
            // The exit log uses the tracker's played duration, or 0 when there is no tracker. The
            // duration argument goes only to the host listener.
            GameStatisticManager.statisticExitGameLog(activity, activity.gameConfig,
                    activity.playedTracker == null ? 0 : activity.playedTracker.getPlayedDuration(),
                    activity.playedTime);
        }
        if (Leto.getInstance() != null && Leto.getInstance().getLetoPlayedDurationListener() != null) {
            Leto.getInstance().getLetoPlayedDurationListener().getPlayedDurations(activity.gameId, duration);
        }
        // The activity finishes whether or not the statistic or the listener ran.
        activity.finish();
    }
}
