/*
 * Sends the page a close event with isEnded false, then foreground and show events, reaching the
 * module directly rather than through a listener.
 */
package com.vallavan.lib.leto.api.ad;

import com.google.gson.JsonObject;

final class ClosedWithoutRewardNotifier implements Runnable {
    final RewardedVideoModule module;

    ClosedWithoutRewardNotifier(RewardedVideoModule module) {
        this.module = module;
    }

    @Override
    public final void run() {
        JsonObject jSONObject = new JsonObject();
        // isEnded false sets this close apart from the completed case, which sends true.
        jSONObject.addProperty("isEnded", false);
        this.module.notifyServiceSubscribeHandler("onAppRewardedVideoAdClose", jSONObject.toString());
        this.module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
        this.module.notifyServiceSubscribeHandler("onAppShow", this.module.appConfig.getLaunchInfo().toString());
    }
}
