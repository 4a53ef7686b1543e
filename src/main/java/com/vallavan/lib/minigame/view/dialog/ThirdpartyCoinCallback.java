/*
 * Asks the host app to mint the granted coins under the dialog's scene and app id, and routes the
 * result to the dialog's success or failure path.
 */
package com.vallavan.lib.minigame.view.dialog;

import android.content.Context;

import com.vallavan.lib.leto.mgc.thirdparty.MintageRequest;
import com.vallavan.lib.leto.mgc.thirdparty.MintageResult;

/**
 * The host app's answer to crediting the granted coins (error code 0: credited).
 */
class ThirdpartyCoinCallback extends MintageRequest {
    final CustomCoinDialog dialog;

    ThirdpartyCoinCallback(CustomCoinDialog dialog, Context context, String appId, int coin) {
        super(context, dialog.getScene(), appId, coin);
        this.dialog = dialog;
    }

    @Override
    public void notifyMintageResult(MintageResult result) {
        if (result.getErrCode() == 0) {
            // The count reported is the one the host returns, not the one requested.
            dialog.onCoinAdded(result.getCoin());
        } else {
            dialog.onCoinAddFailed(dialog._leto_mgc_video_add_coin_failed);
        }
    }
}
