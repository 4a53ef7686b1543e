/*
 * Handles the reply to ExChangeMoneyPresenter.loadWithdrawLog: it decodes the body with TokenCodec
 * and hands it to ExChangeMoneyActivity.onTakeMoneyListLoaded. Errors are logged with the same tag
 * the card callbacks use.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.activity.ExChangeMoneyActivity;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class ExChangeMoneyCallback extends StringCallback {
    final ExChangeMoneyPresenter presenter;

    ExChangeMoneyCallback(ExChangeMoneyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        String json = TokenCodec.decode(s);
        // A detached view means the decoded log is dropped without being shown.
        if (this.presenter.getView() != null) {
            ((ExChangeMoneyActivity) this.presenter.getView()).onTakeMoneyListLoaded(json);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("===prizeError===", "onError: e=" + e);
    }
}
