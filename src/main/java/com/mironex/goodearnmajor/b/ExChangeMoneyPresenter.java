/*
 * Requests the user's withdrawal log. The caller's JSON is posted with the X-Crypt and X-Auth
 * headers, and ExChangeMoneyCallback hands the decoded reply back to ExChangeMoneyActivity.
 */
package com.mironex.goodearnmajor.b;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.activity.ExChangeMoneyActivity;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;
import com.mironex.goodearnmajor.utils.PreferenceHelper;

public class ExChangeMoneyPresenter extends BasePresenter<ExChangeMoneyActivity> {
    /**
     * The X-Auth value is taken from the "authN" preference at call time.
     */
    public void loadWithdrawLog(Context context, String json) {
        ((PostRequest) OkGo.post("https://rewards.example/api/Withdraw/log").upString(json).headers("X-Crypt", "crypttext").headers("X-Auth", PreferenceHelper.getInstance(context).getString("authN", ""))).execute(new ExChangeMoneyCallback(this));
    }
}
