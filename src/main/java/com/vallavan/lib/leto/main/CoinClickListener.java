/*
 * Click handler that closes the game, but shows a coin dialog first when coins are enabled and the
 * play time manager holds pending coins.
 */
package com.vallavan.lib.leto.main;

import android.view.View;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

final class CoinClickListener implements View.OnClickListener
{
    final LetoActivity activity;
    
    CoinClickListener(final LetoActivity activity) {
        super();
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        // With no coins to claim, any registered played-duration listener is told a duration of 0
        // for this app before the game closes. Otherwise CoinDialogDurationCallback handles the
        // dialog's result.
        if (!MGCSharedModel.coinEnabled || activity.playTimeManager == null || activity.playTimeManager.getPendingCoins() <= 0) {
            if (Leto.getInstance() != null && Leto.getInstance().getLetoPlayedDurationListener() != null) {
                Leto.getInstance().getLetoPlayedDurationListener().getPlayedDurations(activity.appConfig.getAppId(), 0L);
            }
            activity.closeGame();
        }
        else {
            activity.playTimeManager.showCoinDialog(activity, new CoinDialogDurationCallback(this));
        }
    }
}
