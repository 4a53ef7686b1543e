/*
 * Tells the page that the rewarded video ended with isEnded true, then resumes it with foreground
 * and show events.
 */
package com.vallavan.lib.leto.api.ad;

import com.google.gson.JsonObject;

final class RewardClosedNotifyRunnable implements Runnable {
    final RewardedVideoModule module;

    RewardClosedNotifyRunnable(RewardedVideoModule module) {
        this.module = module;
    }

    @Override
    public final void run() {
        JsonObject jSONObject = new JsonObject();
        jSONObject.addProperty("isEnded", true);
        // The close event goes out twice with the same payload, once through the UI-thread
        // notifier and once through the plain one.
        this.module.notifyServiceSubscribeHandlerInUi("onAppRewardedVideoAdClose", jSONObject.toString());
        this.module.notifyServiceSubscribeHandler("onAppRewardedVideoAdClose", jSONObject.toString());
        this.module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
        this.module.notifyServiceSubscribeHandler("onAppShow", this.module.appConfig.getLaunchInfo().toString());
    }
}
