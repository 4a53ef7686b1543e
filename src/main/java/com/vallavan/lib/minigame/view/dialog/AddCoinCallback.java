/*
 * Handles the server's reply to the final add-coin request. On success the dialog reports the
 * amount stored in _addCoin, and on any failure it shows its failure message.
 */
package com.vallavan.lib.minigame.view.dialog;

import android.content.Context;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;

/**
 * The server's answer to adding the granted coins.
 */
class AddCoinCallback extends HttpCallbackDecode<AddCoinResultBean> {
    final CustomCoinDialog dialog;

    AddCoinCallback(CustomCoinDialog dialog, Context context, String authKey) {
        super(context, authKey);
        this.dialog = dialog;
    }

    @Override
    public void onDataSuccess(AddCoinResultBean data) {
        // The amount comes from the dialog, where PreAddCoinCallback stored it, and not from this
        // reply.
        dialog.onCoinAdded(dialog._addCoin);
    }

    @Override
    public void onFailure(String code, String msg) {
        dialog.onCoinAddFailed(dialog._leto_mgc_video_add_coin_failed);
    }
}
