/*
 * Receives playback events from the video ad and turns them into module state and page events.
 * Completion and close both reset the four show flags and post a runnable that notifies the page
 * on the main thread. A failure either falls back to the next ad source or, for the default ad or
 * with no adBean, ends with an error event. Each handler catches every exception, so none
 * propagates to the caller.
 */
package com.vallavan.lib.leto.api.ad;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.rewardedvideo.dialog.VideoAdEvents;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoAdEventListener implements VideoAdEvents.AdPlaybackListener {
    final RewardedVideoModule module;

    VideoAdEventListener(RewardedVideoModule rewardedVideoModule) {
        this.module = rewardedVideoModule;
    }

    @Override
    public final void onAdClick() {
        LetoTrace.d("RewardedVideoAdModule", "click....");
        // With no adConfig, a click is only logged.
        if (module.adConfig != null && Leto.getInstance() != null && Leto.getInstance().getLetoAdRewardListener() != null) {
            Leto.getInstance().getLetoAdRewardListener().onVideoAdClick(module.adConfig.getPlatform(), module.appConfig.getAppId());
        }
    }

    @Override
    public final void onAdComplete() {
        try {
            // The flags are cleared first, so a repeated dispatch after completion finds adLoaded
            // false and shows nothing.
            module.showRequested = false;
            module.adLoaded = false;
            module.adLoading = false;
            module.adShown = false;
            if (module.videoAdView != null) {
                module.videoAdView.release();
            }
            // The page notification and the reward work run later on the main thread, after the
            // view has been released here.
            MainThreadPoster.getHandler().post(new VideoAdCompleteRunnable(this));
            if (module.adState == 4 || module.adState == 6) {
                AdManager.getInstance().submitTmTaskList(module.mContext);
                AdManager.getInstance().checkTmTaskList(module.mContext);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onAdClose() {
        try {
            module.showRequested = false;
            module.adShown = false;
            module.adLoaded = false;
            module.adLoading = false;
            // Unlike onAdComplete, closing does not release videoAdView, and it consumes the
            // first-show marker itself.
            MainThreadPoster.getHandler().post(new ClosedWithoutRewardFromListenerRunnable(this));
            AdManager.getInstance().consumeVideoFirstShow();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onAdFail(String str) {
        try {
            if (module.loadingDialog != null) {
                module.loadingDialog.dismiss();
            }
            module.adLoaded = false;
            // adLoading stays true on the fallback path while the next source loads; the error
            // path below sets it back to false.
            module.adLoading = true;
            LetoTrace.d("RewardedVideoAdModule", "load ad fail: " + str);
            // A non-default ad failed: fall back to the next ad source
            if (module.adBean != null && module.adBean.finalAdFrom != 3) {
                // A dialog with no text is shown while the next strategy loads; the dispatcher and
                // DefaultAdLoadCallback dismiss it later.
                DialogUtil.showDialog(module.mContext, "");
                // the next source's ad is shown once it has loaded
                module.adShown = false;
                module.tryNextAdStrategy();
                return;
            }
            // A failed default ad, or a failure with no adBean, ends the request: the flags are
            // cleared and the page gets errMsg with errCode "1003".
            module.showRequested = false;
            module.adShown = false;
            module.adLoading = false;
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("errMsg", str);
                jSONObject.put("errCode", "1003");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            module.notifyServiceSubscribeHandlerInUi("onAppRewardedVideoAdError", jSONObject);
        } catch (Exception e) {
        }
    }
}
