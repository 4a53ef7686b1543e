/*
 * Receives video ad events and keeps the module's state flags in step with them. A load posts a
 * notify-and-show task. Click and exposure reports are sent once per ad, guarded by module.clicked
 * and module.presented. Dismissal clears all flags and the ad, counts down the remaining videos
 * and posts AdCloseTask. A failure may fall through to the next ad strategy.
 */
package com.vallavan.lib.leto.api.ad;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.IVideoAdListener;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.util.DialogUtil;

import java.util.List;

final class VideoAdListener implements IVideoAdListener {
    final RewardedVideoModule module;

    VideoAdListener(RewardedVideoModule module) {
        this.module = module;
    }

    public final void onAdLoaded(int adType) {
        module.adLoaded = true;
        module.adLoading = false;
        MainThreadPoster.getHandler().post(new LoadedTask(this));
    }

    public final void onClick() {
        // Only the first click per ad is reported; onDismissed clears the flag.
        if(module.clicked) {
            return;
        } else {
            if(module.adBean != null && (module.adBean).clickReportUrls != null && (module.adBean).clickReportUrls.size() > 0) {
                for(int i = 0; i < (module.adBean).clickReportUrls.size(); ++i) {
                    AdDotReporter.sendDotUrl((module.adBean).clickReportUrls.get(i), null);
                }
            }

            if(module.adBean != null && !TextUtils.isEmpty(module.adBean.mgcClickReportUrl)) {
                AdDotReporter.sendDotUrl(module.adBean.mgcClickReportUrl, null);
            }

            // Each link in the chain is checked, so a missing config or reward listener skips only
            // this notification.
            if(module.adConfig != null && Leto.getInstance() != null && Leto.getInstance().getLetoAdRewardListener() != null) {
                Leto.getInstance().getLetoAdRewardListener().onVideoAdClick((module.adConfig).getPlatform(), module.appConfig.getAppId());
            }

            module.clicked = true;
        }
    }

    public final void onDismissed() {
        try {
            String platform = "";
            int adId = 0;
            // The config is selected again here only to pass its platform and id to AdCloseTask;
            // with none, they stay "" and 0.
            AdConfig config = AdManager.getInstance().selectAdConfig(module.skipIntegralDownload);
            if(config != null) {
                platform = config.getPlatform();
                adId = config.id;
            }

            // All ad state is reset before the close task is posted, so later events see no
            // current ad.
            module.showRequested = false;
            module.adLoaded = false;
            module.adLoading = false;
            module.adShown = false;
            module.videoAd = null;
            module.adBean = null;
            module.presented = false;
            module.clicked = false;
            MGCSharedModel.leftVideoTimes--;
            // Any exception in this block is swallowed, and the close task is then not posted.
            MainThreadPoster.getHandler().post(new AdCloseTask(this, platform, adId));
        } catch (Exception e) {
            ;
        }

    }

    public final void onFailed(String errorMessage) {
        if(module.videoAd != null) {
            module.videoAd.destroy();
            module.videoAd = null;
        }

        // A failure resets the flags and tries the next strategy only when adState is 2; otherwise
        // it is just logged. The video ad is destroyed in both cases.
        if(module.adState != 2) {
            LetoTrace.d("RewardedVideoAdModule", "skip fail process");
        } else {
            module.adLoaded = false;
            module.adLoading = false;
            module.adShown = false;
            module.tryNextAdStrategy();
        }
    }

    public final void onPresent() {
        DialogUtil.dismissDialog();
        // Exposure is reported once per ad, but the loading dialog is dismissed on every call.
        if(module.presented) {
            return;
        } else {
            if(module.adBean != null && module.adBean.exposeReportUrls != null && module.adBean.exposeReportUrls.size() > 0) {
                // Only the URLs under key "0" of the exposure map are sent.
                List<String> urls = module.adBean.exposeReportUrls.get("0");
                if(urls != null && urls.size() > 0) {
                    for(int i = 0; i < urls.size(); ++i) {
                        AdDotReporter.sendDotUrl(urls.get(i), null);
                    }
                }
            }

            if(module.adBean != null && !TextUtils.isEmpty(module.adBean.mgcExposeReportUrl)) {
                AdDotReporter.sendDotUrl(module.adBean.mgcExposeReportUrl, null);
            }

            module.presented = true;
        }
    }

    /**
     * Reports the ad as ended to the game through the UI-thread notifier, without the reward
     * request or statistics of AdCloseTask.
     */
    public final void onStimulateSuccess() {
        JsonObject result = new JsonObject();
        result.addProperty("isEnded", Boolean.valueOf(true));
        module.notifyServiceSubscribeHandlerInUi("onAppRewardedVideoAdClose", result.toString());
    }

    public final void onVideoComplete() {
    }

    public final void onVideoPause() {
    }

    public final void onVideoStart() {
    }
}
