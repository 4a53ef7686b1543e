/*
 * Timeout check for LetoActivity. If the game has not been marked loaded when this runs, it logs a
 * "time out" start statistic with the launch parameters and finishes the activity. A loaded game
 * is left alone.
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;

final class GameTimeoutTask implements Runnable {
    final LetoActivity activity;

    GameTimeoutTask(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.gameLoaded) {
            GameStatisticManager.statisticGameLog(activity, activity.appConfig.getAppId(), StatisticEvent.LETO_GAME_START.ordinal(), activity.scene, activity.clientKey, activity.packageType, 0L, 1, "time out", activity.compact, activity.mode, null);
            activity.finish();
        }
    }
}
