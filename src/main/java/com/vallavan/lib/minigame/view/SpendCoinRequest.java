/*
 * Third-party spend request for a ladder ticket, whose result decides whether the match starts.
 */
package com.vallavan.lib.minigame.view;

import android.content.Context;

import com.vallavan.lib.leto.mgc.thirdparty.SpendRequest;
import com.vallavan.lib.leto.mgc.thirdparty.SpendResult;
import com.vallavan.lib.minigame.util.ApiUtil;
import com.pelnefen.game.base.util.DialogUtil;

class SpendCoinRequest extends SpendRequest {
    final LadderResultView resultView;

    SpendCoinRequest(LadderResultView resultViewArg, Context context, int scene, String appId, int totalCoin, Context contextArg) {
        super(context, scene, appId, totalCoin);
        resultView = resultViewArg;
        this.context = contextArg;
    }

    @Override
    public void notifySpendResult(SpendResult result) {
        // On error code 0 the spend is also recorded through ApiUtil.spendCoin with the match's
        // game id, the ladder spend type and the ticket cost. The match then starts at once
        // without waiting for that call's response. Any other code reports a failed spend to the
        // view.
        if (result.getErrCode() == 0) {
            DialogUtil.dismissDialog();
            ApiUtil.spendCoin(this.context, resultView.matchInfo.gameId, LadderResultView.SPEND_TYPE_LADDER, resultView.matchInfo.ticketCost,
                    new SpendCoinCallback(this, this.context, null));
            resultView.startMatch();
        }
        else{
            resultView.onSpendFailed();
        }
    }

    final Context context;
}
