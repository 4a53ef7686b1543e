/*
 * Receives the result of a video ad load and can redirect it to a fallback ad. An empty list or a
 * failure cleans up and calls tryNextAdStrategy. Otherwise the first ad is stored. When the
 * config's platform matches the literal checked here and the ad carries a fallbackAd, a type-1
 * AdConfig is built from the fallback's platform and ids and a videoAd is created for it. In all
 * other cases the ad is used directly with finalAdFrom 1. Both cases end with showIfNeeded and
 * cache the bean under AD_VIDEO.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.FallbackAd;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.net.IAdCallback;
import com.pelnefen.game.base.util.LetoFileUtil;

import java.util.List;

final class YikeFallbackAdCallback implements IAdCallback {
    final AdConfig config;
    final RewardedVideoModule module;

    YikeFallbackAdCallback(RewardedVideoModule rewardedVideoModule, AdConfig adConfig) {
        this.module = rewardedVideoModule;
        this.config = adConfig;
    }

    @Override
    public final void onSuccess(List<MgcAdBean> list) {
        if (list == null || list.size() <= 0) {
            if (this.module.loadingDialog != null && this.module.loadingDialog.isShowing()) {
                this.module.loadingDialog.dismiss();
            }
            if (this.module.videoAd != null) {
                this.module.videoAd.destroy();
                this.module.videoAd = null;
            }
            this.module.tryNextAdStrategy();
            return;
        }
        this.module.adBean = list.get(0);
        this.module.adBean.width = 640;
        this.module.adBean.height = 360;
        this.module.adBean.loadTime = System.currentTimeMillis();
        // The returned ad is used directly if either condition fails; for example, a matching
        // platform with a null fallbackAd still takes this branch.
        if (!"yike".equalsIgnoreCase(this.config.getPlatform()) || this.module.adBean.fallbackAd == null) {
            this.module.adLoaded = true;
            this.module.adLoading = false;
            this.module.adBean.finalAdFrom = 1;
            this.module.adBean.appId = this.config.getApp_id();
            this.module.adBean.posId = this.config.getVideo_pos_id();
            this.module.reportAdDot(this.config.id);
        } else {
            // The server returned a fallback ad from another platform; load that one instead
            AdConfig adConfig = new AdConfig();
            adConfig.setType(1);
            FallbackAd fallbackAd = this.module.adBean.fallbackAd;
            String platform = fallbackAd.platform;
            String appId = fallbackAd.appId;
            String posId = fallbackAd.posId;
            adConfig.setPlatform(platform);
            adConfig.setApp_id(this.module.adBean.fallbackAd.appId);
            adConfig.setVideo_pos_id(this.module.adBean.fallbackAd.posId);
            // posId keeps the original config's position id, while appId below is replaced by the
            // fallback's.
            this.module.adBean.posId = this.config.getVideo_pos_id();
            // With an empty fallback platform, no ad is created and the chain moves on to the next
            // strategy.
            if (TextUtils.isEmpty(platform)) {
                this.module.tryNextAdStrategy();
            } else if (AdManager.getInstance().initAdWithActivity(platform, (Activity) this.module.mContext, adConfig)) {
                // adLoaded is not set in this branch, unlike the direct path above.
                RewardedVideoModule.resetAdState(this.module);
                // The new videoAd reports its playback events to the module's videoAdListener.
                this.module.videoAd = AdManager.getInstance().createVideoAd(platform, (Activity) this.module.mContext, this.module.adContainer, appId, posId, this.module.orientation, this.module.videoAdListener);
                this.module.adBean.finalAdFrom = 2;
                this.module.adBean.appId = appId;
                this.module.reportAdDot(3);
            } else {
                this.module.tryNextAdStrategy();
            }
        }
        // Runs on every non-empty path, including those that have just called tryNextAdStrategy.
        this.module.showIfNeeded();
        LetoFileUtil.saveJson(this.module.mContext, new Gson().toJson(this.module.adBean), "AD_VIDEO");
    }

    @Override
    public final void onFail(int i, String str) {
        if (this.module.loadingDialog != null && this.module.loadingDialog.isShowing()) {
            this.module.loadingDialog.dismiss();
        }
        if (this.module.videoAd != null) {
            this.module.videoAd.destroy();
            this.module.videoAd = null;
        }
        // A failed load gets the same cleanup as an empty list before the chain advances.
        this.module.tryNextAdStrategy();
    }
}
