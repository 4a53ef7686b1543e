package com.vallavan.lib.leto.api.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.ad.banner.HtmlBannerAdView;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.util.LetoFileUtil;

final class BannerAdLoadTask implements Runnable {
    final BannerLoadCallback adContext;

    BannerAdLoadTask(BannerLoadCallback loadCallback) {
        this.adContext = loadCallback;
    }

    @Override
    public final void run() {
        String app_id;
        String banner_pos_id;
        String platform = null;

        if ("yike".equalsIgnoreCase(adContext.config.getPlatform()) && adContext.banner.adBean.fallbackAd != null){
            AdConfig adConfig = new AdConfig();
            adConfig.setType(1);
            platform = adContext.banner.adBean.fallbackAd.platform;
            app_id = adContext.banner.adBean.fallbackAd.appId;
            banner_pos_id = adContext.banner.adBean.fallbackAd.posId;

            adConfig.setPlatform(platform);
            adConfig.setApp_id(adContext.banner.adBean.fallbackAd.appId);
            adConfig.setBanner_pos_id(adContext.banner.adBean.fallbackAd.posId);

            adContext.banner.adBean.posId = banner_pos_id;

            if (!TextUtils.isEmpty(platform)) {
                boolean success = AdManager.getInstance().initAdWithActivity(platform, (Activity) adContext.banner.mContext, adConfig);
                if (success) {
                    if (adContext.banner.bannerAd != null) {
                        adContext.banner.bannerAd.destroy();
                        adContext.banner.bannerAd = null;
                    }

                    adContext.banner.bannerAd = AdManager.getInstance().createBannerAd(platform, (Activity) adContext.banner.mContext, adContext.banner.adContainer, app_id, banner_pos_id, adContext.banner.orientation, adContext.banner.adListener);
                    adContext.banner.bannerAd.mAdViewProvder = adContext.banner.dotReporter;
                    adContext.banner.adBean.finalAdFrom = 2;
                }else {
                    AdManager.getInstance().consumeBannerFirstShow();
                    if (!AdManager.getInstance().advanceAdIndex()){
                        adContext.banner.loadNextAd();
                    }else {
                        adContext.banner.showErrorAndReset();
                    }
                }
            }else {
                AdManager.getInstance().consumeBannerFirstShow();
                if (!AdManager.getInstance().advanceAdIndex()){
                    adContext.banner.loadNextAd();
                }else {
                    adContext.banner.showErrorAndReset();
                }
            }

            adContext.banner.adBean.appId = app_id;
            adContext.banner.buildDotUrls(3);
        }else {
            if (adContext.banner.bannerAd != null) {
                adContext.banner.bannerAd.destroy();
                adContext.banner.bannerAd = null;
            }
            adContext.banner.bannerAd = new HtmlBannerAdView(adContext.banner.mContext, adContext.banner.adContainer, adContext.config.getApp_id(), adContext.config.getBanner_pos_id(), adContext.banner.orientation, adContext.banner.adListener, adContext.banner.adBean);
            ((HtmlBannerAdView) adContext.banner.bannerAd).mAdViewProvder = adContext.banner.dotReporter;
            adContext.banner.adLoaded = true;
            adContext.banner.loadingBanner = false;
            adContext.banner.adBean.finalAdFrom = 1;
            adContext.banner.adBean.appId = adContext.config.getApp_id();
            adContext.banner.adBean.posId = adContext.config.getBanner_pos_id();
            adContext.banner.buildDotUrls(adContext.config.id);
        }

        adContext.banner.scheduleShowCheck();
        // Storage ad response
        LetoFileUtil.saveJson(adContext.banner.mContext, new Gson().toJson(adContext.banner.adBean), "AD_BANNER");
    }
}
