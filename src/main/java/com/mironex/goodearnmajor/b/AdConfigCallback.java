/*
 * Runs the ad config reply through TokenCodec.decode and gives it to HomePresenter's view via
 * getOpenAd; failures get StringCallback's default onError.
 */
package com.mironex.goodearnmajor.b;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class  AdConfigCallback extends StringCallback {
    final HomePresenter presenter;

    AdConfigCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(String s, Call call, Response response) {
        String decode = TokenCodec.decode(s);
        // Decoding runs first, so it happens even when no view is left.
        if (presenter.getView() == null) return;
        presenter.getView().getOpenAd(decode);
    }
}
