/*
 * Passes the reply body as sent, with no TokenCodec step, to TaskPresenter's view through
 * onDownloadUrl; failures are logged under ===dowmLoadError=== and the view is not called.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class DownloadCallback extends StringCallback {
    final TaskPresenter presenter;

    DownloadCallback(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(String s, Call call, Response response) {
        // No view means the body is dropped.
        if (presenter.getView()==null) return;
        presenter.getView().onDownloadUrl(s);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("===dowmLoadError===", "onError: e=" + e);
    }
}
