/*
 * A single shared loader. The caller registers a LoadCallback and then calls loadBannerAd; the
 * SDK's answer arrives later on that callback. Only one banner is requested, sized to the given
 * express view size, and only the first ad returned is passed on.
 */
package com.mironex.goodearnmajor.utils;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Loads one express banner from the ad SDK and hands it to the callback.
 */
public class BannerAdLoader {
    private static final BannerAdLoader instance = new BannerAdLoader();
    private LoadCallback callback;

    public static BannerAdLoader getInstance() {
        return instance;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public void loadBannerAd(Activity activity, String codeId, int width, int height) {
        // The callback is captured at call time, so a setCallback made while a load is in flight
        // does not redirect that load's result; it must be set before loadBannerAd is called.
        final LoadCallback loadCallback = callback;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                loadCallback.onError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    // An empty result is reported as error code -1, so the caller handles it like
                    // any failed load.
                    loadCallback.onError(-1, "no ad");
                    return;
                }
                loadCallback.onAdLoaded(ads.get(0));
            }
        });
    }

    public interface LoadCallback {
        void onAdLoaded(TTNativeExpressAd ad);

        void onError(int code, String message);
    }
}
