/*
 * Handles the reply to a third-party coin request built with the constant 15, an app id and a coin
 * count. Error code 0 reports success through the module's static onCoinAddSuccess. Any other code
 * is logged and shows the localized add-coin-failed toast.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;

import com.vallavan.lib.leto.mgc.thirdparty.MintageRequest;
import com.vallavan.lib.leto.mgc.thirdparty.MintageResult;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.MResource;

final class MintageResultCallback extends MintageRequest {
    final RewardedVideoModule module;

    MintageResultCallback(RewardedVideoModule rewardedVideoModule, Context context, String appId, int coins) {
        super(context, 15, appId, coins);
        this.module = rewardedVideoModule;
    }

    @Override
    public final void notifyMintageResult(MintageResult mintageResult) {
        // Only an error code of exactly 0 counts as success; every other value, negative or
        // positive, takes the failure path below.
        if (mintageResult.getErrCode() == 0) {
            mintageResult.getCoin();
            RewardedVideoModule.onCoinAddSuccess();
            return;
        }
        LetoTrace.d("addThirdpartyCoin", "mintage callback error=" + mintageResult.getErrCode());
        RewardedVideoModule rewardedVideoModule = this.module;
        rewardedVideoModule.showToast(rewardedVideoModule.mContext.getString(MResource.getIdByName(this.module.mContext, "R.string.leto_mgc_video_add_coin_failed")));
    }
}
