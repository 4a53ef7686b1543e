package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the ad SDK (an ad service: not rebuilt). Its ads load at once and a reward
 * video plays to the end, reporting to the listeners as the real SDK does.
 */
public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return manager;
    }
}
