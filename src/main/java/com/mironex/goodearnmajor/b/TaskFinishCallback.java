/*
 * Serves HomePresenter.finishTask, which posts the caller's string with the stored X-Auth token;
 * failures are only logged under ===Error=== and the view is not called.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Decodes the task finish reply and passes it to HomePresenter's view through getFinishTask.
 */
class TaskFinishCallback extends StringCallback {
    final HomePresenter presenter;

    TaskFinishCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(String s, Call call, Response response) {
        String decode = TokenCodec.decode(s);


        // Decoding runs first, so a reply with no view to receive it is decoded and then dropped.
        if (presenter.getView() ==null) return;
        presenter.getView().getFinishTask(decode);

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("===Error===", "onError: e=" + e);
    }
}
