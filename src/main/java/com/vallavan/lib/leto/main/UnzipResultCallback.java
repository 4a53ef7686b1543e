/*
 * Continues the game launch once the packaged game has been unzipped from assets. It checks two
 * conditions in order: the unzip result, then whether the framework exists in storage. On either
 * failure it logs a LETO_GAME_START statistic with the error text, dismisses the loading view and
 * finishes the activity. When both checks pass, it loads the activity's start page.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.StorageUtil;

final class UnzipResultCallback implements Leto.UnzipListener
{
    final LetoActivity activity;
    
    UnzipResultCallback(final LetoActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onUnzipResult(final boolean success) {
        LetoTrace.d("LetoActivity", "unzipAssetGame result =" + success);
        if (!success) {
            LetoTrace.e("LetoActivity", "game package exception: dismis file service.html");
            // Each failure sends its own message in the same statistic call, so the two causes can
            // be told apart in the logs.
            GameStatisticManager.statisticGameLog(this.activity, this.activity.appConfig.getAppId(), StatisticEvent.LETO_GAME_START.ordinal(), this.activity.scene, this.activity.clientKey, this.activity.packageType, 0L, 1, "game package exception: dismis file service.html", this.activity.compact, this.activity.mode, null);
            this.activity.loadingView.dismiss();
            this.activity.finish();
            // Returning here keeps loadPage from running on an activity that is finishing.
            return;
        }
        if (!StorageUtil.isFrameworkExists(this.activity.getApplicationContext())) {
            LetoTrace.e("LetoActivity", "framework dismiss.");
            GameStatisticManager.statisticGameLog(this.activity, this.activity.appConfig.getAppId(), StatisticEvent.LETO_GAME_START.ordinal(), this.activity.scene, this.activity.clientKey, this.activity.packageType, 0L, 1, "framework dismiss.", this.activity.compact, this.activity.mode, null);
            this.activity.loadingView.dismiss();
            this.activity.finish();
            return;
        }
        LetoTrace.d("LetoActivity", "load Page starting....");
        this.activity.loadPage(this.activity.startPage);
        LetoTrace.d("LetoActivity", "load Page end");
    }
}
