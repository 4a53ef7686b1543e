/*
 * Keeps the coin total that one spend asks for; each subclass decides what to do when the host
 * app's answer arrives through notifySpendResult.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

/**
 * Asks the host app to spend the player's coins for a game; the host answers with
 * notifySpendResult.
 */
public abstract class SpendRequest {
    private final int totalCoin;

    public SpendRequest(Context context, int scene, String appId, int totalCoin) {
        this.totalCoin = totalCoin;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    /**
     * Called with the host's answer; SpendResult.getErrCode tells whether the coins were spent.
     */
    public abstract void notifySpendResult(SpendResult result);
}
