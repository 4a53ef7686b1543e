/*
 * Handles the reply to the pre-add request, the first step of a coin grant. It stores the granted
 * amount on the dialog and then either has the host app mint it or sends the second add request
 * carrying the reply's ticket. Any failure shows the dialog's failure message.
 */
package com.vallavan.lib.minigame.view.dialog;

import android.content.Context;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

/**
 * The coins granted for the play time: credited by the host app when it mints them, else added
 * on the server with the pre-add's ticket.
 */
class PreAddCoinCallback extends HttpCallbackDecode<AddCoinResultBean> {
    final CustomCoinDialog dialog;

    PreAddCoinCallback(CustomCoinDialog dialog, Context context, String authKey) {
        super(context, authKey);
        this.dialog = dialog;
    }

    @Override
    public void onDataSuccess(AddCoinResultBean data) {
        // Stored before branching because AddCoinCallback later reads it back to report the
        // amount.
        dialog._addCoin = data.getAdd_coin();
        if (MGCSharedModel.thirdpartyCoin) {
            dialog.addThirdpartyCoin(dialog._addCoin);
        } else {
            dialog.addCoin(data.getTicket(), dialog._addCoin);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        dialog.onCoinAddFailed(dialog._leto_mgc_video_add_coin_failed);
    }
}
