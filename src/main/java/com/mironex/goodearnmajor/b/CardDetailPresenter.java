/*
 * Backs CardDetailActivity with three authenticated POSTs: a balance query with no body, and
 * cardGet and cardDouble requests that each send the caller's JSON. Every request carries the
 * X-Crypt and X-Auth headers. Each has its own callback, and each callback calls a different
 * handler on the activity. The calls are asynchronous, so replies can arrive in any order.
 */
package com.mironex.goodearnmajor.b;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.activity.CardDetailActivity;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;
import com.mironex.goodearnmajor.utils.PreferenceHelper;

public class CardDetailPresenter extends BasePresenter<CardDetailActivity> {
    /**
     * Sends no body. The reply is routed to handleBalanceResponse.
     */
    public void loadBalance(Context context) {
        ((PostRequest) OkGo.post("https://rewards.example/api/Balance/balance").headers("X-Crypt", "crypttext").headers("X-Auth", PreferenceHelper.getInstance(context).getString("authN", ""))).execute(new CardBalanceCallback(this));
    }

    public void loadCardInfo(Context context, String json) {
        ((PostRequest) OkGo.post("https://rewards.example/api/Card/cardGet").upString(json).headers("X-Crypt", "crypttext").headers("X-Auth", PreferenceHelper.getInstance(context).getString("authN", ""))).execute(new CardPrizeCallback(this));
    }

    /**
     * The reply is routed to handleDoublePrizeResponse, which keeps it separate from the cardGet
     * result.
     */
    public void doubleCard(Context context, String json) {
        ((PostRequest) OkGo.post("https://rewards.example/api/Card/cardDouble").upString(json).headers("X-Crypt", "crypttext").headers("X-Auth", PreferenceHelper.getInstance(context).getString("authN", ""))).execute(new CardDoubleCallback(this));
    }
}
