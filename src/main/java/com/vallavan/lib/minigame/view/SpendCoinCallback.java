/*
 * HTTP callback for the spend-coin API call made after a successful third-party spend. It keeps
 * the request that created it and routes decoded success data to handleSuccess.
 */
package com.vallavan.lib.minigame.view;

import android.content.Context;

import com.vallavan.lib.minigame.bean.SpendCoinResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

class SpendCoinCallback extends HttpCallbackDecode<SpendCoinResultBean> {
    final SpendCoinRequest request;

    SpendCoinCallback(SpendCoinRequest request, Context context, String loadingMessage) {
        super(context, loadingMessage);
        this.request = request;
    }

    @Override
    public void onDataSuccess(SpendCoinResultBean data) {
        handleSuccess(data);
    }

    public void handleSuccess(SpendCoinResultBean data) {
    }
}
