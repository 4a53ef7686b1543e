/*
 * Handles the reply to GoodsInfoPresenter.loadAddressList: the body goes through TokenCodec.decode
 * and then to GoodsInfoActivity.onAddressListLoaded. Failures are only logged, so the activity is
 * never told that the request failed.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.activity.GoodsInfoActivity;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class AddressListCallback extends StringCallback {
    final GoodsInfoPresenter presenter;

    AddressListCallback(GoodsInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        String content = TokenCodec.decode(s);
        // A null view means no screen is attached to the presenter any more, so the decoded reply
        // is dropped rather than delivered.
        if (this.presenter.getView() != null) {
            ((GoodsInfoActivity) this.presenter.getView()).onAddressListLoaded(content);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("===addressList", "onError: e=" + e);
    }
}
