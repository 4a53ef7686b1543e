/*
 * Runs the close step of a rewarded video. It hides the ad container, tells the game service the
 * ad ended, requests a coin reward whose result comes back through ReportCallback, and logs a
 * finished-play statistic. All context is read through listener.module. Platform and adOrigin come
 * from the ad config chosen in onDismissed.
 */
package com.vallavan.lib.leto.api.ad;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallavan.lib.leto.Leto;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.statistic.AdInfo;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.BaseAppUtil;

final class AdCloseTask implements Runnable {
    final VideoAdListener listener;
    final String platform;
    final int adOrigin;

    AdCloseTask(VideoAdListener listener, String platform, int adOrigin) {
        this.listener = listener;
        this.platform = platform;
        this.adOrigin = adOrigin;
    }

    public final void run() {
        // The container may not exist yet, so it is hidden only when present.
        if (listener.module.adContainer != null) {
            listener.module.adContainer.setVisibility(View.GONE);
        }

        JsonObject result = new JsonObject();
        result.addProperty("isEnded", Boolean.valueOf(true));
        listener.module.notifyServiceSubscribeHandler("onAppRewardedVideoAdClose", result.toString());
        // The reward request returns through ReportCallback, which keeps this task so the toast
        // can later reach the module context.
        CoinRequestUtil.requestCoin(listener.module.mContext, listener.module.appConfig.getAppId(), "0", new ReportCallback(this));

        AdManager.getInstance().consumeVideoFirstShow();
        if (Leto.getInstance().getLetoAdRewardListener() != null) {
            Leto.getInstance().getLetoAdRewardListener().onVideoAdComplete(this.platform, listener.module.appConfig.getAppId());
        }

        // The statistic payload is an AdInfo serialized with Gson and sent with the app config
        // fields. Its origin is the config id from onDismissed, or 0 when no config was selected.
        AdInfo info = new AdInfo();
        info.setAd_type(5);
        info.setApp_id(listener.module.appConfig.getAppId());
        info.setChannel_id(BaseAppUtil.getChannelID(listener.module.mContext));
        info.setMobile(LoginManager.getMobile(listener.module.mContext));
        info.setOrigin(adOrigin);
        GameStatisticManager.statisticGameLog(listener.module.mContext, listener.module.appConfig.getAppId(), StatisticEvent.LETO_VIDEO_AD_PLAY_FINISHED.ordinal(), listener.module.appConfig.getScene(),
                listener.module.appConfig.getClientKey(), 0L, 0, "", listener.module.appConfig.getPackageType(),
                listener.module.appConfig.getMgcGameVersion(), (new Gson()).toJson(info), listener.module.appConfig.getCompact(), 0, null);
    }
}
