/*
 * Guarded click handler that starts a ladder match, paying its ticket cost first when there is
 * one.
 */
package com.vallavan.lib.minigame.view;

import android.content.Context;

import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;

class LadderResultClickListener extends ClickGuard.GuardedOnClickListener {
    final LadderResultView resultView;
    final Context context;

    LadderResultClickListener(LadderResultView resultViewArg, Context contextArg) {
        resultView = resultViewArg;
        context = contextArg;
    }

    @Override
    public boolean onClicked() {
        // A cost of 0 or less starts the match at once. Otherwise the cached balance must reach
        // the cost: with a cost of 5, a balance of 3 shows the not-enough-tickets error, while a
        // balance of 5 spends the ticket.
        if (resultView.matchInfo.ticketCost > 0) {
            if (MGCSharedModel.myCoin <  resultView.matchInfo.ticketCost) {
                DialogUtil.showErrorDialog(context, context.
                        getString(MResource.getIdByName(context, "R.string.cgc_ladder_not_enough_ticket")));
            } else {
                resultView.spendTicket();
            }
        }
        else {
            resultView.startMatch();
        }
        return true;
    }
}
