/*
 * Posts GoodsActivity's two requests, the goods list with the caller's string as body and the
 * balance with none; each reads the saved authN token, sends it as X-Auth beside a fixed X-Crypt
 * header and hands the reply to its own callback.
 */
package com.mironex.goodearnmajor.b;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.activity.GoodsActivity;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;
import com.mironex.goodearnmajor.utils.PreferenceHelper;

public class GoodsPresenter extends BasePresenter<GoodsActivity> {

    public void goodsList(Context context, String requestParam) {
        // A missing token gives an empty string, so the header is sent empty rather than left out.
        String auth = PreferenceHelper.getInstance(context).getString("authN", "");
        PostRequest request = OkGo.post("https://api.rewards.example/api/Exchanges/goodsList").upString(requestParam).headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);
        request.execute(new GoodsCallback(this));
    }

    public void balance(Context context) {
        String auth = PreferenceHelper.getInstance(context).getString("authN", "");
        PostRequest request = OkGo.post("https://api.rewards.example/api/Balance/balance").headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);
        request.execute(new GoodsBalanceCallback(this));
    }
}
