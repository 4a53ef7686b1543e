/*
 * Receives the banner events of a third-party SDK view for one BannerAdModule and keeps that
 * module's shared flags in step with them. A load marks the ad loaded, tells the script side
 * "onAppBannerAdLoad" and posts a show check. A failure clears the state, reports
 * "onAppBannerAdError", and then either loads the next strategy or resets through
 * showErrorAndReset. Presentation and click events send their report URLs at most once until
 * onDismissed clears the once-flags. Reporting runs only for beans marked with finalAdFrom 2.
 */
package com.vallavan.lib.leto.api.ad;

import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class BannerAdListener implements IAdListener {

    final BannerAdModule banner;

    BannerAdListener(BannerAdModule banner) {
        this.banner = banner;
    }

    @Override
    public void onAdLoaded(int adType) {
        // adLoaded must be true before scheduleShowCheck, because BannerShowTask shows nothing
        // while it is false. If show() was never called, the posted task does nothing and the ad
        // waits for a later show().
        banner.adLoaded = true;
        banner.loadingBanner = false;
        banner.notifyServiceSubscribeHandlerInUi(
                "onAppBannerAdLoad", "{}");
        banner.scheduleShowCheck();
    }

    @Override
    public void onFailed(String errMsg) {
        // Dropping the view and clearing every flag keeps BannerShowTask from showing the failed
        // ad.
        banner.bannerAd = null;
        banner.adLoaded = false;
        banner.loadingBanner = false;
        banner.adShown = false;
        JSONObject errJson = new JSONObject();
        try {
            errJson.put("errCode", "-1");
            errJson.put("errMsg", errMsg);
        } catch (Exception ignored) {
        }
        banner.notifyServiceSubscribeHandlerInUi(
                "onAppBannerAdError", errJson);
        // When advanceAdIndex returns false, the next strategy is tried. Otherwise the error is
        // reported and all state is reset.
        AdManager.getInstance().consumeBannerFirstShow();
        if (!AdManager.getInstance().advanceAdIndex()) {
            // loadingBanner is set again before the retry, so a show() during the chain does not
            // start a second load.
            banner.loadingBanner = true;
            banner.loadNextAd();
        } else {
            banner.showErrorAndReset();
        }
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onPresent() {
        LetoTrace.d("", "onPresent");
        MgcAdBean adBean = banner.adBean;
        // Only beans with finalAdFrom 2 are reported, and createAndLoadAd sets that value.
        if (adBean == null || adBean.finalAdFrom != 2) {
            return;
        }
        // The once-flag stops repeated onPresent calls from sending duplicate exposure reports.
        // Only onDismissed clears it.
        if (banner.exposeReported) {
            return;
        }
        if (adBean != null) {
            Map<String, List<String>> exposeUrls = adBean.exposeReportUrls;
            if (exposeUrls != null && exposeUrls.size() > 0) {
                // Only the URL list under the key "0" is sent. Each URL goes out as its own GET
                // with no result callback.
                List<String> dotUrls = banner.adBean.exposeReportUrls.get("0");
                if (dotUrls != null && dotUrls.size() > 0) {
                    for (int j = 0; j < dotUrls.size(); j++) {
                        AdDotReporter.sendDotUrl(dotUrls.get(j), null);
                    }
                }
            }
        }
        // mgcExposeReportUrl is built by buildDotUrls. It stays empty or null if that build threw,
        // and then it is skipped.
        if (banner.adBean != null && !TextUtils.isEmpty(banner.adBean.mgcExposeReportUrl)) {
            AdDotReporter.sendDotUrl(banner.adBean.mgcExposeReportUrl, null);
        }
        banner.exposeReported = true;
    }

    @Override
    public void onClick() {
        LetoTrace.d("", "onClick");
        MgcAdBean adBean = banner.adBean;
        if (adBean == null || adBean.finalAdFrom != 2) {
            return;
        }
        // Works like the exposure guard, so each dismissal cycle sends at most one set of click
        // reports.
        if (banner.clickReported) {
            return;
        }
        if (adBean != null) {
            List<String> clickUrls = adBean.clickReportUrls;
            if (clickUrls != null && clickUrls.size() > 0) {
                for (int j = 0; j < banner.adBean.clickReportUrls.size(); j++) {
                    AdDotReporter.sendDotUrl(
                            banner.adBean.clickReportUrls.get(j),
                            null);
                }
            }
        }
        if (banner.adBean != null && !TextUtils.isEmpty(banner.adBean.mgcClickReportUrl)) {
            AdDotReporter.sendDotUrl(banner.adBean.mgcClickReportUrl, null);
        }
        banner.clickReported = true;
    }

    @Override
    public void onDismissed() {
        LetoTrace.d("", "onDismissed");
        // Clearing both once-flags and the reporter state lets the next presentation report again.
        banner.exposeReported = false;
        banner.clickReported = false;
        if (banner.dotReporter != null) {
            banner.dotReporter.resetReportState();
        }
    }
}
