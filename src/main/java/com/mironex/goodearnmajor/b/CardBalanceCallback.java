/*
 * Handles the reply to CardDetailPresenter.loadBalance, decoding it with TokenCodec and handing
 * the text to CardDetailActivity.handleBalanceResponse. A failed request is logged and goes no
 * further.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.activity.CardDetailActivity;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class CardBalanceCallback extends StringCallback {
    final CardDetailPresenter presenter;

    CardBalanceCallback(CardDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        String content = TokenCodec.decode(s);
        // Without an attached view the decoded balance is discarded, so nothing is cast or called
        // on a missing screen.
        if (this.presenter.getView() != null) {
            ((CardDetailActivity) this.presenter.getView()).handleBalanceResponse(content);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("===balanceError===", "onError: e=" + e);
    }
}
