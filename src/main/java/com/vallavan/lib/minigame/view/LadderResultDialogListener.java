/*
 * Dialog button handler where only the positive button acts: it shows a loading dialog with the
 * view's loading text and then spends the ticket. Every other button is ignored.
 */
package com.vallavan.lib.minigame.view;

import android.content.Context;
import android.content.DialogInterface;

import com.pelnefen.game.base.util.DialogUtil;

class LadderResultDialogListener implements DialogInterface.OnClickListener {
    final LadderResultView resultView;

    LadderResultDialogListener(LadderResultView resultViewArg, Context contextArg) {
        resultView = resultViewArg;
        context = contextArg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            DialogUtil.showDialog(context, resultView.loadingText);
            resultView.spendTicket();
        }
    }

    /**
     * Assigned in the constructor, which Java allows even though the field is declared after it.
     */
    final Context context;
}
