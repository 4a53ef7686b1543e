/*
 * Sets up the banner view once an ad config is known, working through the fields of the
 * BannerLoadCallback and its banner. If the config platform is "yike" and the ad bean carries a
 * fallback ad, an SDK banner is created through AdManager from the fallback's platform, app id and
 * position id. Otherwise an HtmlBannerAdView is built from the config. Either way it then
 * schedules the banner's show check and saves the ad bean as JSON under "AD_BANNER".
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.ad.banner.HtmlBannerAdView;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.util.LetoFileUtil;

final class BannerAdLoadTask implements Runnable {
    final BannerLoadCallback loadCallback;

    BannerAdLoadTask(BannerLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        String app_id;
        String banner_pos_id;
        String platform = null;

        // Both conditions must hold; with no fallback ad even the "yike" platform gets the HTML
        // banner.
        if ("yike".equalsIgnoreCase(loadCallback.config.getPlatform()) && loadCallback.banner.adBean.fallbackAd != null){
            AdConfig adConfig = new AdConfig();
            adConfig.setType(1);
            platform = loadCallback.banner.adBean.fallbackAd.platform;
            app_id = loadCallback.banner.adBean.fallbackAd.appId;
            banner_pos_id = loadCallback.banner.adBean.fallbackAd.posId;

            adConfig.setPlatform(platform);
            adConfig.setApp_id(loadCallback.banner.adBean.fallbackAd.appId);
            adConfig.setBanner_pos_id(loadCallback.banner.adBean.fallbackAd.posId);

            loadCallback.banner.adBean.posId = banner_pos_id;

            if (!TextUtils.isEmpty(platform)) {
                // The banner's context is cast to Activity, so this path needs an Activity
                // context.
                boolean success = AdManager.getInstance().initAdWithActivity(platform, (Activity) loadCallback.banner.mContext, adConfig);
                if (success) {
                    // Any earlier banner is destroyed before it is replaced, so the banner holds
                    // only one at a time.
                    if (loadCallback.banner.bannerAd != null) {
                        loadCallback.banner.bannerAd.destroy();
                        loadCallback.banner.bannerAd = null;
                    }

                    loadCallback.banner.bannerAd = AdManager.getInstance().createBannerAd(platform, (Activity) loadCallback.banner.mContext, loadCallback.banner.adContainer, app_id, banner_pos_id, loadCallback.banner.orientation, loadCallback.banner.adListener);
                    loadCallback.banner.bannerAd.mAdViewProvder = loadCallback.banner.dotReporter;
                    loadCallback.banner.adBean.finalAdFrom = 2;
                }else {
                    // On init failure the first-show flag is consumed and the ad index advanced.
                    // If advanceAdIndex returns false the next ad source is tried; if it returns
                    // true the banner shows its error and resets.
                    AdManager.getInstance().consumeBannerFirstShow();
                    if (!AdManager.getInstance().advanceAdIndex()){
                        loadCallback.banner.loadNextAd();
                    }else {
                        loadCallback.banner.showErrorAndReset();
                    }
                }
            }else {
                // An empty fallback platform takes the same path as a failed init.
                AdManager.getInstance().consumeBannerFirstShow();
                if (!AdManager.getInstance().advanceAdIndex()){
                    loadCallback.banner.loadNextAd();
                }else {
                    loadCallback.banner.showErrorAndReset();
                }
            }

            // appId and the dot URLs are set on every fallback path, including when no banner was
            // created.
            loadCallback.banner.adBean.appId = app_id;
            loadCallback.banner.buildDotUrls(3);
        }else {
            if (loadCallback.banner.bannerAd != null) {
                loadCallback.banner.bannerAd.destroy();
                loadCallback.banner.bannerAd = null;
            }
            loadCallback.banner.bannerAd = new HtmlBannerAdView(loadCallback.banner.mContext, loadCallback.banner.adContainer, loadCallback.config.getApp_id(), loadCallback.config.getBanner_pos_id(), loadCallback.banner.orientation, loadCallback.banner.adListener, loadCallback.banner.adBean);
            ((HtmlBannerAdView) loadCallback.banner.bannerAd).mAdViewProvder = loadCallback.banner.dotReporter;
            // The HTML banner is marked loaded at once; the SDK path leaves adLoaded and
            // loadingBanner unchanged here.
            loadCallback.banner.adLoaded = true;
            loadCallback.banner.loadingBanner = false;
            loadCallback.banner.adBean.finalAdFrom = 1;
            loadCallback.banner.adBean.appId = loadCallback.config.getApp_id();
            loadCallback.banner.adBean.posId = loadCallback.config.getBanner_pos_id();
            loadCallback.banner.buildDotUrls(loadCallback.config.id);
        }

        // This runs after both branches, so the show check is scheduled even when the fallback
        // failed.
        loadCallback.banner.scheduleShowCheck();
        // Storage ad response
        LetoFileUtil.saveJson(loadCallback.banner.mContext, new Gson().toJson(loadCallback.banner.adBean), "AD_BANNER");
    }
}
