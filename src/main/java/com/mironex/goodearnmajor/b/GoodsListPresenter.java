/*
 * Filters goods for GoodsListFragmnet. The caller's JSON is posted without auth headers, and
 * GoodsListCallback returns the decoded reply.
 */
package com.mironex.goodearnmajor.b;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.fragment.GoodsListFragmnet;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;

public class GoodsListPresenter extends BasePresenter<GoodsListFragmnet> {
    public void filterGoods(String json) {
        ((PostRequest) OkGo.post("https://shop.example/api/goods/filter").upString(json)).execute(new GoodsListCallback(this));
    }
}
