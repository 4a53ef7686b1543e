/*
 * Decodes the reply to TakeCashPresenter.applyWithdraw with TokenCodec and hands it to
 * TakeCashActivity's onWithdrawResult; a failed request is only logged under ===error===, so the
 * activity is not called.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class WithdrawCallback extends StringCallback {
    final TakeCashPresenter presenter;

    WithdrawCallback(TakeCashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(String s, Call call, Response response) {
        String decode = TokenCodec.decode(s);
        // A null view drops the decoded result.
        if (presenter.getView() ==null) return;
        presenter.getView().onWithdrawResult(decode);

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("===error", "onError: e="+e);
    }
}
