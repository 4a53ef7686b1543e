/*
 * Handles the response to a ladder ticket spend for a LadderResultView. On a decoded success it
 * closes the loading dialog, marks the ticket as spent and then starts the match. On failure it
 * runs the base failure handling and then tells the view the spend failed.
 */
package com.vallavan.lib.minigame.view;

import android.content.Context;

import com.vallavan.lib.minigame.bean.SpendCoinResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.DialogUtil;

class LadderResultCallback extends HttpCallbackDecode<SpendCoinResultBean> {
    final LadderResultView resultView;

    LadderResultCallback(LadderResultView resultViewArg, Context context, String loadingMessage) {
        super(context, loadingMessage);
        resultView = resultViewArg;
    }

    public void handleSuccess(SpendCoinResultBean data) {
        DialogUtil.dismissDialog();
        resultView.onTicketSpent();
        resultView.startMatch();
    }

    @Override
    public void onDataSuccess(SpendCoinResultBean data) {
        handleSuccess(data);
    }

    @Override
    public void onFailure(String code, String message) {
        // Base handling runs before the view is told.
        super.onFailure(code, message);
        resultView.onSpendFailed();
    }
}
