/*
 * Handles the reply to GoodsFragmentPresenter.loadCategories: it decodes the body with TokenCodec
 * and passes it to GoodsFragment.onGoodsTabsLoaded. Errors are logged and the tabs stay unchanged.
 */
package com.mironex.goodearnmajor.b;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.mironex.goodearnmajor.fragment.GoodsFragment;
import com.mironex.goodearnmajor.utils.TokenCodec;

import okhttp3.Call;
import okhttp3.Response;

class TabListCallback extends StringCallback {
    final GoodsFragmentPresenter presenter;

    TabListCallback(GoodsFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        String content = TokenCodec.decode(s);
        // The null check stops delivery once no fragment is attached.
        if (this.presenter.getView() != null) {
            ((GoodsFragment) this.presenter.getView()).onGoodsTabsLoaded(content);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("===tabList", "onError: e=" + e);
    }
}
