/*
 * HTTP callback for a user coin balance request made for a LadderResultView. Decoded success data
 * goes to handleCoinResult, and the loading message is passed to the base callback.
 */
package com.vallavan.lib.minigame.view;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

class UserCoinCallback extends HttpCallbackDecode<GetUserCoinResultBean> {
    final LadderResultView resultView;

    UserCoinCallback(LadderResultView resultViewArg, Context context, String loadingMessage) {
        super(context, loadingMessage);
        resultView = resultViewArg;
    }

    @Override
    public void onDataSuccess(GetUserCoinResultBean data) {
        handleCoinResult(data);
    }

    public void handleCoinResult(GetUserCoinResultBean data) {
    }
}
