/*
 * Sends the page a close event with isEnded false, followed by onAppEnterForeground and onAppShow
 * with the launch info.
 */
package com.vallavan.lib.leto.api.ad;

import com.google.gson.JsonObject;

final class ClosedWithoutRewardRunnable implements Runnable {
    final RewardedVideoModule module;

    ClosedWithoutRewardRunnable(RewardedVideoModule module) {
        this.module = module;
    }

    @Override
    public final void run() {
        JsonObject jSONObject = new JsonObject();
        // isEnded false marks the video as stopped before its end, unlike
        // RewardClosedNotifyRunnable, which sends true.
        jSONObject.addProperty("isEnded", false);
        this.module.notifyServiceSubscribeHandler("onAppRewardedVideoAdClose", jSONObject.toString());
        this.module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
        this.module.notifyServiceSubscribeHandler("onAppShow", this.module.appConfig.getLaunchInfo().toString());
    }
}
