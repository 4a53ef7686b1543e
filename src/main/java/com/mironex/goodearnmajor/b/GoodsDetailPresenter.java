/*
 * Serves GoodsDetailActivity with two unauthenticated POSTs, sent without the X-Crypt or X-Auth
 * headers. One fetches the item's detail and the other fetches recommendations, each with its own
 * callback.
 */
package com.mironex.goodearnmajor.b;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.activity.GoodsDetailActivity;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailActivity> {
    public void loadGoodsDetail(String json) {
        ((PostRequest) OkGo.post("https://shop.example/api/goods/detail").upString(json)).execute(new GoodsDetailCallback(this));
    }

    /**
     * The recommendations reply reaches the activity through onGoodsListLoaded, not through the
     * detail handler.
     */
    public void loadRecommend(String json) {
        ((PostRequest) OkGo.post("https://shop.example/api/goods/recommend").upString(json)).execute(new GoodsRecommendCallback(this));
    }
}
