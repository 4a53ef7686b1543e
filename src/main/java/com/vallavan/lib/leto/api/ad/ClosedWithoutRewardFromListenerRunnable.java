/*
 * Posted from VideoAdEventListener.onAdClose to tell the page that the rewarded video closed
 * before it ended, then to resume the page.
 */
package com.vallavan.lib.leto.api.ad;

import com.google.gson.JsonObject;

final class ClosedWithoutRewardFromListenerRunnable implements Runnable {
    final VideoAdEventListener listener;

    ClosedWithoutRewardFromListenerRunnable(VideoAdEventListener videoAdEventListener) {
        this.listener = videoAdEventListener;
    }

    @Override
    public final void run() {
        JsonObject jSONObject = new JsonObject();
        jSONObject.addProperty("isEnded", false);
        // The events go out in a fixed order: close with isEnded false, then onAppEnterForeground,
        // then onAppShow with the app's launch info as payload.
        this.listener.module.notifyServiceSubscribeHandler("onAppRewardedVideoAdClose", jSONObject.toString());
        this.listener.module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
        RewardedVideoModule rewardedVideoModule = this.listener.module;
        rewardedVideoModule.notifyServiceSubscribeHandler("onAppShow", rewardedVideoModule.appConfig.getLaunchInfo().toString());
    }
}
