/*
 * Decodes the reply to TakeCashPresenter.loadProfile and gives it to TakeCashActivity's
 * onAccountInfoLoaded; failures are only logged.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class ProfileReadCallback extends StringCallback {
    final TakeCashPresenter presenter;

    ProfileReadCallback(TakeCashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(String s, Call call, Response response) {
        // The endpoint is the same one MinePresenter.loadProfile posts to, but this callback
        // routes the reply to TakeCashActivity instead.
        String decode1 = TokenCodec.decode(s);
        if (presenter.getView()==null) return;
            presenter.getView().onAccountInfoLoaded(decode1);

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("===onError===", "onError: e=" + e);
    }
}
