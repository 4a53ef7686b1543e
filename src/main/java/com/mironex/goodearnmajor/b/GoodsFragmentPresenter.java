/*
 * Loads goods categories by posting the caller's JSON without auth headers; TabListCallback passes
 * the decoded reply to GoodsFragment.
 */
package com.mironex.goodearnmajor.b;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.fragment.GoodsFragment;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;

public class GoodsFragmentPresenter extends BasePresenter<GoodsFragment> {
    public void loadCategories(String json) {
        ((PostRequest) OkGo.post("https://shop.example/api/category/lists").upString(json)).execute(new TabListCallback(this));
    }
}
