/*
 * Keeps only the coin amount from its constructor. Subclasses implement notifyMintageResult to
 * receive the host's MintageResult with its error code and coins.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

/**
 * Asks the host app to credit coins for a game; the host answers with notifyMintageResult.
 */
public abstract class MintageRequest {
    private final int coin;

    public MintageRequest(Context context, int scene, String appId, int coin) {
        this.coin = coin;
    }

    public int getCoin() {
        return coin;
    }

    public abstract void notifyMintageResult(MintageResult result);
}
