/*
 * Decodes the reply to MinePresenter.loadProfile with TokenCodec and passes it to MineFragment's
 * parseUserInfo; failures are logged under ===userinfoError=== and reach no view.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class ProfileCallback extends StringCallback {
    final MinePresenter presenter;

    ProfileCallback(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(String s, Call call, Response response) {
        String code = TokenCodec.decode(s);
        // When the presenter has no view the decoded reply is discarded.
        if (presenter.getView() == null) return;
        presenter.getView().parseUserInfo(code);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("===userinfoError===", "onError: e=" + e);
    }
}
