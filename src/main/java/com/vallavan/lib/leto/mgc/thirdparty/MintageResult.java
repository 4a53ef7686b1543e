/*
 * Immutable pair of error code and coin count, set once in the constructor; new MintageResult(0,
 * 50) reports 50 coins credited.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

/**
 * The host app's answer to a MintageRequest: error code 0 when the coins were credited.
 */
public class MintageResult {
    private final int errCode;
    private final int coin;

    public MintageResult(int errCode, int coin) {
        this.errCode = errCode;
        this.coin = coin;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getCoin() {
        return coin;
    }
}
