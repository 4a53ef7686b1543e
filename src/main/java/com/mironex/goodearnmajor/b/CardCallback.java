package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Passes the decoded card reply to HomePresenter's view through getCardData.
 */
class CardCallback extends StringCallback {

    final HomePresenter presenter;

    CardCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    /*
     * @param s        服务端返回的数据
     * @param call     请求对象
     * @param response 返回的response对象
     */
    @Override
    public void onSuccess(String s, Call call, Response response) {

        // Decoding runs before the view check, so it happens even when the reply is then dropped.
        String decode = TokenCodec.decode(s);
        // With no view attached, the reply is discarded.
        if (presenter.getView() == null) return;
        presenter.getView().getCardData(decode);

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);

        Log.e("===cardError===", "onError: e=" + e);
    }
}
