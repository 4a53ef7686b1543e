/*
 * Sends TakeCashActivity's requests through OkGo, each to a callback that reports to the activity.
 * Every method reads the authN token from PreferenceHelper, empty when nothing is stored, and
 * sends it as X-Auth with a fixed X-Crypt header. Requests run asynchronously and independently;
 * any order between them, such as an update before a withdraw, has to come from the caller waiting
 * on the matching view callback.
 */
package com.mironex.goodearnmajor.b;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.activity.TakeCashActivity;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;
import com.mironex.goodearnmajor.utils.PreferenceHelper;

public class TakeCashPresenter extends BasePresenter<TakeCashActivity> {
    public void loadBalance(Context context) {
        String auth = PreferenceHelper.getInstance(context).getString("authN", "");
        PostRequest request = OkGo.post("https://api.rewards.example/api/Balance/balance").headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);
        request.execute(new TakeCashBalanceCallback(this));
    }

    public void loadProfile(Context context) {
        String auth = PreferenceHelper.getInstance(context).getString("authN", "");

        PostRequest post = OkGo.post("https://api.rewards.example/api/Profile/read").headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);
        post.execute(new ProfileReadCallback(this));
    }

    public void updateProfile(String requestParam, Context context) {
        String auth = PreferenceHelper.getInstance(context).getString("authN", "");

        // The caller's string becomes the raw body; the reply reaches the activity's
        // onBindAccountLoaded.
        PostRequest post = OkGo.post("https://api.rewards.example/api/Profile/update").upString(requestParam).headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);
        post.execute(new ProfileUpdateCallback(this));
    }

    public void applyWithdraw(String requestParam, Context context) {

        String auth = PreferenceHelper.getInstance(context).getString("authN", "");

        // The body is the caller's string as given; the reply comes back through WithdrawCallback
        // to onWithdrawResult.
        PostRequest post = OkGo.post("https://api.rewards.example/api/Withdraw/apply").upString(requestParam).headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);
        post.execute(new WithdrawCallback(this));

    }

}
