/*
 * Decodes the reply to MinePresenter.loadBalance with TokenCodec and hands it to MineFragment's
 * updateBalance; on failure it only logs, and the view is not called.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class MineBalanceCallback extends StringCallback {
    final MinePresenter presenter;

    MineBalanceCallback(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(String s, Call call, Response response) {
        String balance = TokenCodec.decode(s);
      // A null view drops the reply.
      if (presenter.getView()==null) return;
        presenter.getView().updateBalance(balance);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);

        Log.e("===balanceError===", "onError: e=" + e);
    }
}
