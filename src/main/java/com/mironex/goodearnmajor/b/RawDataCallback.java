/*
 * Receives the reply to HomePresenter.postHomeData, posted to ApiUrls.versionUrl; the view sees
 * the body exactly as the server sent it, and failures are only logged under ===error===.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Passes the response body to the view through getCheck without running it through TokenCodec.
 */
class RawDataCallback extends StringCallback {
    final HomePresenter presenter;

    RawDataCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        // A null view drops the reply.
        if (presenter.getView() == null) return;
        presenter.getView().getCheck(s);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("===error", "onError: e=" + e);
    }
}
