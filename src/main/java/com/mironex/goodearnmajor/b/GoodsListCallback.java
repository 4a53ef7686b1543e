/*
 * Handles the reply to GoodsListPresenter.filterGoods: it decodes the body with TokenCodec and
 * passes it to GoodsListFragmnet.onGoodsLoaded. A failure is logged at debug level and the
 * fragment gets nothing.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.fragment.GoodsListFragmnet;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class GoodsListCallback extends StringCallback {
    final GoodsListPresenter presenter;

    GoodsListCallback(GoodsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        String detail = TokenCodec.decode(s);
        // The decoded result is dropped when the fragment is no longer attached to the presenter.
        if (this.presenter.getView() != null) {
            ((GoodsListFragmnet) this.presenter.getView()).onGoodsLoaded(detail);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // String.valueOf keeps a null exception message from reaching the log call as null.
        Log.d("===goodsList", String.valueOf(e.getMessage()));
    }
}
