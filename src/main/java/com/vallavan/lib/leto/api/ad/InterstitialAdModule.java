/*
 * Answers InterstitialAd_create and InterstitialAd_show, ignoring params and calling back at once
 * with no data: create reports code 0 and show reports code 1. The AppConfig passed to the
 * constructor is kept in a field.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;

@LetoApi(names = {
        "InterstitialAd_create",
        "InterstitialAd_show",
})
public final class InterstitialAdModule extends AbsModule {

    private AppConfig appConfig;

    public InterstitialAdModule(Context context, AppConfig appConfig) {
        super(context);
        this.appConfig = appConfig;
    }

    public final void create(String appId, String params, IApiCallback callback) {
        handlerCallBackResult(callback, appId, 0, null);
    }

    public final void show(String appId, String params, IApiCallback callback) {
        handlerCallBackResult(callback, appId, 1, null);
    }
}
