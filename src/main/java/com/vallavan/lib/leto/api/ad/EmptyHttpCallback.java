/*
 * Decodes an HTTP response and then does nothing on either success or failure, so a request made
 * with it leaves the module unchanged.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;

import com.pelnefen.game.base.http.HttpCallbackDecode;

final class EmptyHttpCallback extends HttpCallbackDecode {
    final RewardedVideoModule module;

    EmptyHttpCallback(RewardedVideoModule rewardedVideoModule, Context context) {
        super(context, null);
        this.module = rewardedVideoModule;
    }

    @Override
    public final void onDataSuccess(Object obj) {
    }

    @Override
    public final void onFailure(String str, String str2) {
    }
}
