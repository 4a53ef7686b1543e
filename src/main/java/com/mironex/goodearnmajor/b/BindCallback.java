/*
 * Receives the reply to MinePresenter.bindAccount, decodes it with TokenCodec and hands it to the
 * view's handleWeChatLogin; a failure goes only to StringCallback's own onError, with no logging
 * here.
 */
package com.mironex.goodearnmajor.b;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class BindCallback extends StringCallback {
    final MinePresenter presenter;

    BindCallback(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        String decode = TokenCodec.decode(s);
        if (presenter.getView() == null) return;
        presenter.getView().handleWeChatLogin(decode);

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
    }
}
