/*
 * Posts the login data to a URL the caller chooses, with an X-Crypt header and no X-Auth token,
 * and passes the reply to LoginCallback.
 */
package com.mironex.goodearnmajor.b;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.activity.LoginActivity;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    public void login(String url, String data, Context context) {


        PostRequest post = OkGo.post(url).headers("X-Crypt", "crypttext").upString(data);
        post.execute(new LoginCallback(this));
    }
}
