/*
 * Issues MineFragment's requests through OkGo, each with its own callback that reports back to the
 * fragment. All but bindAccount read the stored authN token, empty when none is saved, and send it
 * as X-Auth with a fixed X-Crypt header; bindAccount sends X-Crypt and the caller's body only.
 */
package com.mironex.goodearnmajor.b;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.fragment.MineFragment;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;
import com.mironex.goodearnmajor.utils.PreferenceHelper;

public class MinePresenter extends BasePresenter<MineFragment> {





    public void loadBalance(Context context) {
        String auth = PreferenceHelper.getInstance(context).getString("authN", "");
        PostRequest request = OkGo.post("https://api.rewards.example/api/Balance/balance").headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);
        request.execute(new MineBalanceCallback(this));
    }

    public void loadShareConfig(Context context) {
        String auth = PreferenceHelper.getInstance(context).getString("authN", "");
        PostRequest request = OkGo.post("https://api.rewards.example/api/Config/shareConfig").headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);
        request.execute(new ShareConfigCallback(this));
    }

    public void loadProfile(Context context) {
        String auth = PreferenceHelper.getInstance(context).getString("authN", "");

        // Same endpoint as TakeCashPresenter.loadProfile, but the reply goes to ProfileCallback
        // and the fragment's parseUserInfo.
        PostRequest post = OkGo.post("https://api.rewards.example/api/Profile/read").headers("X-Crypt", "crypttext")
                .headers("X-Auth", auth);
        post.execute(new ProfileCallback(this));
    }

    public void bindAccount(Context mContext, String requestParam) {
        PostRequest post = OkGo.post("https://api.rewards.example/api/User/bind").headers("X-Crypt", "crypttext").upString(requestParam);
        post.execute(new BindCallback(this));
    }
}
