/*
 * Receives the result of a video ad load for one AdConfig. An empty list or a failure dismisses
 * the loading dialog, destroys any videoAd and moves on through tryNextAdStrategy. A non-empty
 * list stores its first ad with finalAdFrom 4 and the config's app and position ids, reports it
 * under the config id and calls showIfNeeded.
 */
package com.vallavan.lib.leto.api.ad;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.net.IAdCallback;

import java.util.List;

final class LoadVideoAdCallback implements IAdCallback {
    final AdConfig config;
    final RewardedVideoModule module;

    LoadVideoAdCallback(RewardedVideoModule rewardedVideoModule, AdConfig adConfig) {
        this.module = rewardedVideoModule;
        this.config = adConfig;
    }

    @Override
    public final void onSuccess(List<MgcAdBean> list) {
        // An empty result takes the same cleanup path as onFail, so the strategy chain advances
        // either way.
        if (list == null || list.size() <= 0) {
            if (this.module.loadingDialog != null && this.module.loadingDialog.isShowing()) {
                this.module.loadingDialog.dismiss();
            }
            if (this.module.videoAd != null) {
                this.module.videoAd.destroy();
                // videoAd is set to null after destroy, so AdShowDispatchRunnable's null check
                // skips it.
                this.module.videoAd = null;
            }
            this.module.tryNextAdStrategy();
            return;
        }
        this.module.adBean = list.get(0);
        this.module.adBean.width = 640;
        this.module.adBean.height = 360;
        this.module.adBean.loadTime = System.currentTimeMillis();
        // adLoaded is set before showIfNeeded so the dispatcher's show condition can pass on that
        // run.
        this.module.adLoaded = true;
        this.module.adLoading = false;
        this.module.adBean.finalAdFrom = 4;
        this.module.adBean.appId = this.config.getApp_id();
        this.module.adBean.posId = this.config.getVideo_pos_id();
        this.module.reportAdDot(this.config.id);
        this.module.showIfNeeded();
    }

    @Override
    public final void onFail(int i, String str) {
        LetoTrace.d("RewardedVideoAdModule", "load video fail: " + str);
        if (this.module.loadingDialog != null && this.module.loadingDialog.isShowing()) {
            this.module.loadingDialog.dismiss();
        }
        if (this.module.videoAd != null) {
            this.module.videoAd.destroy();
            this.module.videoAd = null;
        }
        // The dialog and the video are torn down before the next strategy starts, so it begins
        // without a leftover videoAd.
        this.module.tryNextAdStrategy();
    }
}
