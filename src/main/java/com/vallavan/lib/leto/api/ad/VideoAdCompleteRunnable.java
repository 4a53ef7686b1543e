/*
 * Posted to the main thread after a rewarded video finishes. It first sends the page close with
 * isEnded true, foreground and show events, then branches on the ad's source. For the default ad,
 * it notifies the reward listener with platform "default" and logs a play-finished statistic with
 * origin 0. Otherwise it may request coins for two channels, consumes the first-show marker,
 * notifies the reward listener with the config's platform and logs the statistic with the config
 * id as origin.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.AppChannel;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.statistic.AdInfo;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.BaseAppUtil;

final class VideoAdCompleteRunnable implements Runnable {
    final VideoAdEventListener eventListener;

    VideoAdCompleteRunnable(VideoAdEventListener videoAdEventListener) {
        this.eventListener = videoAdEventListener;
    }

    @Override
    public final void run() {
        JsonObject jSONObject = new JsonObject();
        jSONObject.addProperty("isEnded", true);
        this.eventListener.module.notifyServiceSubscribeHandler("onAppRewardedVideoAdClose", jSONObject.toString());
        this.eventListener.module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
        RewardedVideoModule rewardedVideoModule = this.eventListener.module;
        rewardedVideoModule.notifyServiceSubscribeHandler("onAppShow", rewardedVideoModule.appConfig.getLaunchInfo().toString());
        // The default ad was played
        if (!(this.eventListener.module.adBean == null || this.eventListener.module.adBean == null || this.eventListener.module.adBean.finalAdFrom != 3)) {
            // The default-ad branch returns early, so it never requests coins or consumes the
            // first-show marker; a null adBean skips the branch.
            if (Leto.getInstance().getLetoAdRewardListener() != null) {
                Leto.getInstance().getLetoAdRewardListener().onVideoAdComplete("default", this.eventListener.module.appConfig.getAppId());
            }
            // AdInfo is serialized with Gson into the statistic call; ad type 5 and origin 0 are
            // fixed here.
            AdInfo adInfo = new AdInfo();
            adInfo.setAd_type(5);
            adInfo.setApp_id(this.eventListener.module.appConfig.getAppId());
            adInfo.setChannel_id(BaseAppUtil.getChannelID(this.eventListener.module.mContext));
            adInfo.setMobile(LoginManager.getMobile(this.eventListener.module.mContext));
            adInfo.setOrigin(0);
            // The statistic event is passed by its enum ordinal, so reordering StatisticEvent
            // changes the value sent.
            GameStatisticManager.statisticGameLog(this.eventListener.module.mContext, this.eventListener.module.appConfig.getAppId(), StatisticEvent.LETO_VIDEO_AD_PLAY_FINISHED.ordinal(), this.eventListener.module.appConfig.getScene(), this.eventListener.module.appConfig.getClientKey(), 0L, 0, "", this.eventListener.module.appConfig.getPackageType(), this.eventListener.module.appConfig.getMgcGameVersion(), new Gson().toJson(adInfo), this.eventListener.module.appConfig.getCompact(), 0, null);
            return;
        }
        // Without an adConfig, platform is the empty string and origin stays 0; with one, a config
        // with id 12 is reported as origin 12.
        int origin = 0;
        AdConfig adConfig = this.eventListener.module.adConfig;
        String platform;
        if (adConfig != null) {
            platform = adConfig.getPlatform();
            origin = this.eventListener.module.adConfig.id;
        } else {
            platform = "";
        }
        // Coins are requested only when the channel id equals one of the two AppChannel values,
        // compared without regard to case.
        if (AppChannel.YIKE.getValue().equalsIgnoreCase(BaseAppUtil.getChannelID(this.eventListener.module.mContext))
                || AppChannel.YKGAMEBOX.getValue().equalsIgnoreCase(BaseAppUtil.getChannelID(this.eventListener.module.mContext))) {
            Context context = this.eventListener.module.mContext;
            String appId = this.eventListener.module.appConfig.getAppId();
            MgcAdBean adBean = this.eventListener.module.adBean;
            // Without an adBean, the ad id sent is the string "0"; the result comes back through
            // TaskResultCallback as a toast.
            CoinRequestUtil.requestCoin(context, appId, adBean == null ? "0" : adBean.adId, new TaskResultCallback(this));
        }
        // Runs for every non-default completion, whether or not coins were requested.
        AdManager.getInstance().consumeVideoFirstShow();
        // The external reward listener is optional; when it is null, only this notice is skipped.
        if (Leto.getInstance().getLetoAdRewardListener() != null) {
            Leto.getInstance().getLetoAdRewardListener().onVideoAdComplete(platform, this.eventListener.module.appConfig.getAppId());
        }
        AdInfo adInfo2 = new AdInfo();
        adInfo2.setAd_type(5);
        adInfo2.setApp_id(this.eventListener.module.appConfig.getAppId());
        adInfo2.setChannel_id(BaseAppUtil.getChannelID(this.eventListener.module.mContext));
        adInfo2.setMobile(LoginManager.getMobile(this.eventListener.module.mContext));
        adInfo2.setOrigin(origin);
        GameStatisticManager.statisticGameLog(this.eventListener.module.mContext, this.eventListener.module.appConfig.getAppId(), StatisticEvent.LETO_VIDEO_AD_PLAY_FINISHED.ordinal(), this.eventListener.module.appConfig.getScene(), this.eventListener.module.appConfig.getClientKey(), 0L, 0, "", this.eventListener.module.appConfig.getPackageType(), this.eventListener.module.appConfig.getMgcGameVersion(), new Gson().toJson(adInfo2), this.eventListener.module.appConfig.getCompact(), 0, null);
    }
}
