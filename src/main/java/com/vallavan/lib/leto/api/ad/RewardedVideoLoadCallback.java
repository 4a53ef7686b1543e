/*
 * Receives the HTTP result of a rewarded video request for a RewardedVideoModule. Each outcome is
 * sent to IntegralTaskReportManager with status 0 for loaded and 1 for failed, along with origin
 * and config.id. Success stores the first bean, fills its identity fields, and posts
 * RewardedVideoLoadedNotifier to the main thread. A failure or an empty list calls
 * tryNextAdStrategy.
 */
package com.vallavan.lib.leto.api.ad;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.net.IAdCallback;
import com.pelnefen.game.base.statistic.IntegralTaskReportManager;
import com.pelnefen.game.base.util.DialogUtil;

import java.util.List;

/**
 * 视频广告加载后的回调类
 *
 */
class RewardedVideoLoadCallback implements IAdCallback {


    /**
     * 广告信息
     */
    private AdConfig config;

    /**
     * 广告声明周期组件
     */
    RewardedVideoModule module;


    private int origin;


    public RewardedVideoLoadCallback(RewardedVideoModule module, int final_adfrom, AdConfig config) {
        this.module = module;
        // origin is used in every load report and becomes adBean.finalAdFrom on success.
        origin = final_adfrom;
        this.config = config;
    }


    /**
     * Clears the adLoaded and adShown flags and reports the failure with code 1. It also dismisses a
     * showing dialog and destroys the video ad before tryNextAdStrategy, so the next attempt
     * starts without it.
     */
    @Override
    public void onFail(int errcode, String errmsg) {
        LetoTrace.d("RewardedVideoAdModule", "load video fail: " + errmsg);
        module.adLoaded = false;
        module.adShown = false;
        // 加载失败统计出来
        IntegralTaskReportManager.sendLoadedIntegralTask(module.mContext, module.appConfig.getClientKey(),
                module.appConfig.getAppId(), origin,
                null,
                config.id, 1);

        if (module.loadingDialog != null && module.loadingDialog.isShowing()) {
            module.loadingDialog.dismiss();
        }

        if (module.videoAd != null) {
            module.videoAd.destroy();
            module.videoAd = null;
        }
        module.tryNextAdStrategy();
    }

    @Override
    public void onSuccess(List<MgcAdBean> adBeans) {
        DialogUtil.dismissDialog();
        // An empty or null list counts as a failed load. Unlike onFail, it does not dismiss
        // loadingDialog or destroy videoAd.
        if (adBeans == null || adBeans.size() <= 0) {
            module.adLoaded = false;
            module.adShown = false;
            // 加载失败统计出来
            IntegralTaskReportManager.sendLoadedIntegralTask(module.mContext,
                    module.appConfig.getClientKey(), module.appConfig.getAppId(), origin, null,
                    config.id, 1);
            // 走下一个策略
            module.tryNextAdStrategy();
            return;
        }

        IntegralTaskReportManager.sendLoadedIntegralTask(module.mContext, module.appConfig.getClientKey(),
                module.appConfig.getAppId(), origin,
                null,
                config.id, 0);


        // Only the first bean is used. finalAdFrom, appId and posId are set before reportAdDot is
        // given config.id.
        module.adBean = adBeans.get(0);
        module.adLoaded = true;
        module.adLoading = false;

        // These fields are written before the notifier is posted, so showIfNeeded runs after
        // adLoaded is true.
        module.adBean.finalAdFrom = origin;
        module.adBean.appId = config.getApp_id();
        module.adBean.posId = config.getVideo_pos_id();
        module.reportAdDot(config.id);

        // 激励视屏广告加载好了
        MainThreadPoster.getHandler().post(new RewardedVideoLoadedNotifier(this));

    }
}
