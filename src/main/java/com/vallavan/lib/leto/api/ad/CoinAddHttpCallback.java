/*
 * Handles the decoded reply to an add-coins request. A non-null AddCoinResultBean reports success
 * through the module's static onCoinAddSuccess. A null result or a transport failure shows the
 * localized add-coin-failed toast.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.MResource;

final class CoinAddHttpCallback extends HttpCallbackDecode {
    final RewardedVideoModule module;
    final int coins;

    CoinAddHttpCallback(RewardedVideoModule rewardedVideoModule, Context context, int coins) {
        super(context, null, AddCoinResultBean.class);
        this.module = rewardedVideoModule;
        this.coins = coins;
    }

    @Override
    public final void onDataSuccess(Object obj) {
        // A null decoded body counts as a failure even though the request itself succeeded.
        if (obj != null) {
            RewardedVideoModule.onCoinAddSuccess();
            return;
        }
        RewardedVideoModule rewardedVideoModule = this.module;
        rewardedVideoModule.showToast(rewardedVideoModule.mContext.getString(MResource.getIdByName(this.module.mContext, "R.string.leto_mgc_video_add_coin_failed")));
    }

    @Override
    public final void onFailure(String str, String str2) {
        // The base failure handling runs first, then the same toast as for a null body.
        super.onFailure(str, str2);
        RewardedVideoModule rewardedVideoModule = this.module;
        rewardedVideoModule.showToast(rewardedVideoModule.mContext.getString(MResource.getIdByName(this.module.mContext, "R.string.leto_mgc_video_add_coin_failed")));
    }
}
