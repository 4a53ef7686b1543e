/*
 * The host credits or spends coins through these calls and replies through the request object,
 * such as MintageRequest.notifyMintageResult, not a return value.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

/**
 * The host app's own coins (set with Leto.setThirdpartyMintage, used while
 * MGCSharedModel.thirdpartyCoin is on): it credits or spends them and answers the request.
 */
public interface IMintage {
    void requestMintage(Context context, MintageRequest request);

    void requestSpend(Context context, SpendRequest request);
}
