/*
 * Wraps one integer error code, fixed at construction, that the host app sends back through
 * SpendRequest.notifySpendResult.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

/**
 * The host app's answer to a SpendRequest: error code 0 when the coins were spent.
 */
public class SpendResult {
    private final int errCode;

    public SpendResult(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
