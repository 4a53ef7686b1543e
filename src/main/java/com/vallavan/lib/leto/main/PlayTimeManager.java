package com.vallavan.lib.leto.main;

import android.os.SystemClock;

import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.OnPlayedDurationCallback;
import com.vallavan.lib.minigame.view.dialog.CustomCoinDialog;

/**
 * Counts how long a game is played (only while its screen is in front) and the coins the player
 * has earned in it but not collected yet.
 */
final class PlayTimeManager {
    private AppConfig appConfig;
    private long resumedAt = -1;
    private long played;
    private int pendingCoins;

    void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    void resume() {
        if (resumedAt < 0) {
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    void pause() {
        if (resumedAt >= 0) {
            played += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = -1;
        }
    }

    /** Milliseconds played so far. */
    long getPlayedDuration() {
        return played + (resumedAt < 0 ? 0 : SystemClock.elapsedRealtime() - resumedAt);
    }

    int getPendingCoins() {
        return pendingCoins;
    }

    /** Lets the player collect the pending coins, then tells the callback the played duration. */
    void showCoinDialog(LetoActivity activity, final OnPlayedDurationCallback callback) {
        new CustomCoinDialog(activity, "", pendingCoins, new CustomCoinDialog.CoinDoneListener() {
            @Override
            public void onDone(boolean viewedVideo, int receivedCoin) {
                pendingCoins = 0;
                callback.onPlayedDuration(getPlayedDuration());
            }
        }).show();
    }
}
