/*
 * Tells the page that the app went to the background in hang mode, then sends onAppHide and
 * continues in HideResultValueCallback once the page answers.
 */
package com.vallavan.lib.leto.api.ad;

final class HangBackgroundRunnable implements Runnable {
    final RewardedVideoModule module;

    HangBackgroundRunnable(RewardedVideoModule rewardedVideoModule) {
        this.module = rewardedVideoModule;
    }

    @Override
    public final void run() {
        this.module.notifyServiceSubscribeHandler("onAppEnterBackground", "{\"mode\":\"hang\"}");
        this.module.notifyServiceSubscribeHandler("onAppHide", "{}", new HideResultValueCallback(this));
    }
}
