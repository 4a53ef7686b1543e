/*
 * Receives the result of loading the default ad. An empty or failed load clears all four flags,
 * dismisses the dialog and sends onAppRewardedVideoAdError to the page. A non-empty list supplies
 * its first ad, which is marked with finalAdFrom 3, reported, passed to showIfNeeded and cached as
 * JSON.
 */
package com.vallavan.lib.leto.api.ad;

import com.google.gson.Gson;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.net.IAdCallback;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.LetoFileUtil;

import java.util.List;

import org.json.JSONObject;

final class DefaultAdLoadCallback implements IAdCallback {
    final RewardedVideoModule module;

    DefaultAdLoadCallback(RewardedVideoModule rewardedVideoModule) {
        this.module = rewardedVideoModule;
    }

    @Override
    public final void onSuccess(List<MgcAdBean> list) {
        // A null list and an empty list are handled the same way, as "no default ad".
        if (list == null || list.size() <= 0) {
            this.module.adLoaded = false;
            this.module.adLoading = false;
            RewardedVideoModule rewardedVideoModule = this.module;
            rewardedVideoModule.showRequested = false;
            rewardedVideoModule.adShown = false;
            DialogUtil.dismissDialog();
            JSONObject jSONObject = new JSONObject();
            // JSONObject.put can throw JSONException; if it does, only a warning is logged and no
            // error event reaches the page.
            try {
                jSONObject.put("errMsg", "no default ad");
                this.module.notifyServiceSubscribeHandlerInUi("onAppRewardedVideoAdError", jSONObject);
                return;
            } catch (Exception unused) {
                LetoTrace.w("RewardedVideoAdModule", "checkSession failed, assemble exception message to json error!");
                return;
            }
        } else {
            DialogUtil.dismissDialog();
            this.module.adLoaded = true;
            this.module.adLoading = false;
            // Only the first ad is used; any others in the list are ignored.
            this.module.adBean = list.get(0);
            // loadTime records when the ad arrived, before the fixed 640 by 360 size and the ids
            // "1" are set.
            this.module.adBean.loadTime = System.currentTimeMillis();
            this.module.adBean.width = 640;
            this.module.adBean.height = 360;
            // finalAdFrom 3 is the value that VideoAdCompleteRunnable and onAdFail check to
            // recognise the default ad.
            this.module.adBean.finalAdFrom = 3;
            this.module.adBean.appId = "1";
            this.module.adBean.posId = "1";
            // The flags and bean are filled before showIfNeeded, so it runs with adLoaded already
            // true.
            this.module.reportAdDot(0);
            this.module.showIfNeeded();
            LetoFileUtil.saveJson(this.module.mContext, new Gson().toJson(this.module.adBean), "AD_VIDEO_DEFAULT");
        }
    }

    @Override
    public final void onFail(int i, String str) {
        this.module.adLoaded = false;
        this.module.adLoading = false;
        RewardedVideoModule rewardedVideoModule = this.module;
        rewardedVideoModule.showRequested = false;
        rewardedVideoModule.adShown = false;
        DialogUtil.dismissDialog();
        JSONObject jSONObject = new JSONObject();
        try {
            // errMsg carries the loader's message; the numeric code i is not forwarded.
            jSONObject.put("errMsg", str);
            this.module.notifyServiceSubscribeHandlerInUi("onAppRewardedVideoAdError", jSONObject);
        } catch (Exception unused) {
            LetoTrace.w("RewardedVideoAdModule", "checkSession failed, assemble exception message to json error!");
        }
    }
}
