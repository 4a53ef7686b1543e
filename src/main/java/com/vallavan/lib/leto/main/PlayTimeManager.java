/*
 * Tracks play time with a resume/pause stopwatch on SystemClock.elapsedRealtime, plus a static
 * daily total that is shared across instances and saved with the wall-clock time of saving. While
 * resumed, earnTask runs every minute on the main thread and asks MGCApiUtil.preAddCoin what
 * today's and this game's seconds are worth, keeping the answer as pendingCoins. showCoinDialog
 * lets the player collect them and resets the count. setAppConfig must come before earning or the
 * dialog, since both read appConfig.
 */
package com.vallavan.lib.leto.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.OnPlayedDurationCallback;
import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.minigame.view.dialog.CustomCoinDialog;

/**
 * Counts how long a game is played (only while its screen is in front), and today in all games,
 * and the coins the player has earned in it but not collected yet: while games pay coins, each
 * minute played the SDK's server reckons what the time played is worth.
 */
final class PlayTimeManager {
    /**
     * One minute; after a resume, the first earn call waits this long, and so does each repeat.
     */
    static final long EARN_INTERVAL_MS = 60000;
    /** Milliseconds played today in all games, as counted when a game last paused, and when. */
    private static long playedToday;
    /**
     * Wall-clock time, because DateUtils.isToday needs a calendar time; it stays 0 until the first
     * pause.
     */
    private static long countedAt;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable earnTask = new Runnable() {
        @Override
        public void run() {
            earn();
            // Reposts itself, so it repeats until pause removes it.
            handler.postDelayed(this, EARN_INTERVAL_MS);
        }
    };
    private AppConfig appConfig;
    /**
     * -1 means paused; otherwise it holds the elapsedRealtime of the last resume.
     */
    private long resumedAt = -1;
    /**
     * Time banked from finished resume-to-pause spans.
     */
    private long played;
    private int pendingCoins;

    PlayTimeManager(Context context) {
        this.context = context;
    }

    /** The game's details are in; the server tells whether games pay coins, and the player's coins. */
    void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
        MGCApiUtil.getUserCoin(context, quiet(new HttpCallbackDecode<Object>(context, null) {
            @Override
            public void onDataSuccess(Object data) {
            }
        }));
    }

    void resume() {
        // Guards against a double resume, which would reset resumedAt and post a second earnTask.
        if (resumedAt < 0) {
            resumedAt = SystemClock.elapsedRealtime();
            handler.postDelayed(earnTask, EARN_INTERVAL_MS);
        }
    }

    void pause() {
        if (resumedAt >= 0) {
            // Order matters: today's total is read while resumedAt still counts the running span,
            // before played takes in that span and resumedAt is cleared.
            playedToday = getTodayDuration();
            countedAt = System.currentTimeMillis();
            played = getPlayedDuration();
            resumedAt = -1;
            handler.removeCallbacks(earnTask);
        }
    }

    /** Milliseconds played so far. */
    long getPlayedDuration() {
        // For example, 120000 banked and resumed 30000 ms ago gives 150000.
        return played + (resumedAt < 0 ? 0 : SystemClock.elapsedRealtime() - resumedAt);
    }

    /** Milliseconds played today, in all games. */
    long getTodayDuration() {
        // getPlayedDuration() - played is the running span, 0 when paused. For example, 600000
        // saved today plus 30000 running gives 630000; a total saved on an earlier day counts as
        // 0.
        return (DateUtils.isToday(countedAt) ? playedToday : 0) + getPlayedDuration() - played;
    }

    int getPendingCoins() {
        return pendingCoins;
    }

    private void earn() {
        // Nothing is asked while coins are off or before setAppConfig.
        if (MGCSharedModel.coinEnabled && appConfig != null) {
            // Durations go as whole seconds, cut down, so 90500 ms becomes 90.
            MGCApiUtil.preAddCoin(context, appConfig.getAppId(), (int) (getTodayDuration() / 1000L), (int) (getPlayedDuration() / 1000L), 1,
                    quiet(new HttpCallbackDecode<AddCoinResultBean>(context, null) {
                        @Override
                        public void onDataSuccess(AddCoinResultBean data) {
                            // Replaces the pending count rather than adding to it.
                            pendingCoins = data.getAdd_coin();
                        }
                    }));
        }
    }

    /** A call of its own, not the player's: a failure shows nothing. */
    private static <T> HttpCallbackDecode<T> quiet(HttpCallbackDecode<T> callback) {
        callback.setShowTs(false);
        return callback;
    }

    /**
     * Lets the player collect the pending coins (the dialog is handed the time played in the game
     * and today, and whether the game gives a high reward), then tells the callback the played duration.
     */
    void showCoinDialog(LetoActivity activity, final OnPlayedDurationCallback callback) {
        // appConfig must be set by now, or this throws.
        new CustomCoinDialog(activity, "", pendingCoins, getPlayedDuration(), getTodayDuration(), appConfig.getHighrewardcoin() > 0,
                new CustomCoinDialog.CoinDoneListener() {
                    @Override
                    public void onDone(boolean viewedVideo, int receivedCoin) {
                        // Cleared whatever the player received, before the callback gets the
                        // played time.
                        pendingCoins = 0;
                        callback.onPlayedDuration(getPlayedDuration());
                    }
                }).show();
    }
}
