/*
 * Hands the reply body to AboutPresenter's view through onVersionResult without a TokenCodec step,
 * unlike most callbacks here, and logs failures under ===error===.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

 class AboutCallback extends StringCallback {
    final AboutPresenter presenter;

    AboutCallback(AboutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        // With no view the reply is dropped.
        if (presenter.getView()==null) return;
        presenter.getView().onVersionResult(s);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("===error", "onError: e="+e);
    }
}
