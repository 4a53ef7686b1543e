/*
 * Handles the reply to GoodsDetailPresenter.loadRecommend: it decodes the body with TokenCodec and
 * passes it to GoodsDetailActivity.onGoodsListLoaded. Errors are logged under the same tag
 * GoodsDetailCallback uses.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.activity.GoodsDetailActivity;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class GoodsRecommendCallback extends StringCallback {
    final GoodsDetailPresenter presenter;

    GoodsRecommendCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        String detail = TokenCodec.decode(s);
        // A detached view means the recommendations are discarded.
        if (this.presenter.getView() != null) {
            ((GoodsDetailActivity) this.presenter.getView()).onGoodsListLoaded(detail);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.d("===goodsDetail", String.valueOf(e.getMessage()));
    }
}
