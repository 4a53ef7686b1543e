/*
 * Loads the exchange list for ExChangeActivity. The caller's JSON is posted with the X-Crypt and
 * X-Auth headers, and ExChangeListCallback delivers the decoded reply.
 */
package com.mironex.goodearnmajor.b;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.activity.ExChangeActivity;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;
import com.mironex.goodearnmajor.utils.PreferenceHelper;

public class ExChangePresenter extends BasePresenter<ExChangeActivity> {
    /**
     * The auth value is read fresh from the "authN" preference on each call.
     */
    public void loadExchangeList(Context context, String json) {
        ((PostRequest) OkGo.post("https://rewards.example/api/Exchanges/exchangeList").upString(json).headers("X-Crypt", "crypttext").headers("X-Auth", PreferenceHelper.getInstance(context).getString("authN", ""))).execute(new ExChangeListCallback(this));
    }
}
