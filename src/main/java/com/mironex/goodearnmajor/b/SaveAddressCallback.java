/*
 * Handles the reply to AddAddressPresenter.addAddress: it decodes the body with TokenCodec and
 * hands it to AddAddressActivity.onSaveResult. A failed save is only logged, so the screen
 * receives no result.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.activity.AddAddressActivity;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class SaveAddressCallback extends StringCallback {
    final AddAddressPresenter presenter;

    SaveAddressCallback(AddAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        String json = TokenCodec.decode(s);
        // If the screen is gone, the decoded result is dropped.
        if (this.presenter.getView() != null) {
            ((AddAddressActivity) this.presenter.getView()).onSaveResult(json);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("===saveaddress===", "onError: e=" + e);
    }
}
