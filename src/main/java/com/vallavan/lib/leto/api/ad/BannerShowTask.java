/*
 * Posted to HANDLER by scheduleShowCheck. It displays the banner only when a show was requested,
 * the ad is loaded, and it is not yet shown. If ads were disabled in the meantime, it clears the
 * flags instead.
 */
package com.vallavan.lib.leto.api.ad;

import android.view.View;

import com.pelnefen.game.base.ad.AdManager;

final class BannerShowTask implements Runnable {

    final BannerAdModule banner;

    BannerShowTask(BannerAdModule banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (banner.showRequested && banner.adLoaded && !banner.adShown) {
            if (banner.appConfig.isAdEnabled()) {
                if (banner.adContainer != null) banner.adContainer.setVisibility(View.VISIBLE);
                // adShown and the first-show consumption happen whether or not bannerAd.show()
                // ran, for example when bannerAd is null.
                if (banner.bannerAd != null && banner.bannerAd.isFailed() == false)
                    banner.bannerAd.show();
                banner.adShown = true;
                AdManager.getInstance().consumeBannerFirstShow();
            } else {
                banner.showRequested = false;
                banner.adLoaded = false;
                banner.loadingBanner = false;
                banner.adShown = false;
            }
        }
    }
}
