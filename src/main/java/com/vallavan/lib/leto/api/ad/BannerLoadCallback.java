/*
 * Receives the HTTP banner result for the type 2 path of BannerAdModule.loadNextAd. A non-empty
 * list stores its first bean, fixes its size, and runs BannerAdLoadTask on the UI thread. A
 * failure clears the load flags, then either retries the next strategy or resets the module.
 */
package com.vallavan.lib.leto.api.ad;

import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.net.IAdCallback;

import java.util.List;

final class BannerLoadCallback implements IAdCallback {

    final BannerAdModule banner;
    final AdConfig config;

    BannerLoadCallback(BannerAdModule banner, AdConfig config) {
        this.banner = banner;
        this.config = config;
    }

    @Override
    public void onSuccess(List<MgcAdBean> adBeans) {
        // A null or empty list takes the same fallback path as onFail.
        if (adBeans != null && adBeans.size() > 0) {
            // A null first element also falls back to another strategy. Unlike onFail, this path
            // leaves adLoaded and loadingBanner unchanged.
            banner.adBean = adBeans.get(0);
            if (banner.adBean == null) {
                AdManager.getInstance().consumeBannerFirstShow();
                if (!AdManager.getInstance().advanceAdIndex()) {
                    banner.loadNextAd();
                    return;
                }
                banner.showErrorAndReset();
                return;
            }
            // Fixed banner size: 320 by 50.
            banner.adBean.width = 320;
            banner.adBean.height = 50;
            banner.runOnUiThread(new BannerAdLoadTask(this));
        } else {
            onFail(1004, "no banner ad");
        }
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        // The retry chain runs inside this try, so an exception anywhere in loadNextAd is
        // swallowed here.
        try {
            banner.adLoaded = false;
            banner.loadingBanner = false;
            AdManager.getInstance().consumeBannerFirstShow();
            if (!AdManager.getInstance().advanceAdIndex()) {
                banner.loadingBanner = true;
                banner.loadNextAd();
            } else {
                banner.showErrorAndReset();
            }
        } catch (Exception ignored) {
        }
    }
}
