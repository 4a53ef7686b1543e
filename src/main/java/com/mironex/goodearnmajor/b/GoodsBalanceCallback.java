/*
 * Decodes a balance reply with TokenCodec and passes it to GoodsActivity.onBalanceLoaded. Errors
 * are only logged. No request in the presenters shown here creates this callback.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.activity.GoodsActivity;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class GoodsBalanceCallback extends StringCallback {
    final GoodsPresenter presenter;

    GoodsBalanceCallback(GoodsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        String content = TokenCodec.decode(s);
        // The reply is dropped if GoodsPresenter has no view attached.
        if (this.presenter.getView() != null) {
            ((GoodsActivity) this.presenter.getView()).onBalanceLoaded(content);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("===balanceError===", "onError: e=" + e);
    }
}
