/*
 * Runs on the main thread and sends the "onAppRewardedVideoAdLoad" event before calling
 * showIfNeeded.
 */
package com.vallavan.lib.leto.api.ad;

/**
 * 通知视频广告加载成功的
 */
class RewardedVideoLoadedNotifier implements Runnable {

    private RewardedVideoLoadCallback callback;


    public RewardedVideoLoadedNotifier(RewardedVideoLoadCallback c) {
        callback = c;
    }

    @Override
    public void run() {
        callback.module.notifyServiceSubscribeHandler("onAppRewardedVideoAdLoad", "{}");
        callback.module.showIfNeeded();
    }
}
