/*
 * Final step of the custom login path. After MgcAccountManager syncs the account, a failure is
 * only logged. A success is serialized with Gson and passed to the page's verificationUserNotify
 * function, using the fragment reached through LoginSuccessListener and FragmentLoginListener.
 */
package com.vallavan.lib.leto.main;

import com.google.gson.Gson;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

final class SyncAccountListener implements SyncUserInfoListener {
    final LoginSuccessListener successListener;

    SyncAccountListener(LoginSuccessListener loginSuccessListener) {
        this.successListener = loginSuccessListener;
    }

    @Override
    public final void onFail(String code, String message) {
        LetoTrace.d(this.successListener.loginListener.fragment.TAG, "Login fail:" + message);
    }

    @Override
    public final void onSuccess(LoginResultBean loginResultBean) {
        if (this.successListener.loginListener.fragment.webView != null) {
            this.successListener.loginListener.fragment.webView.loadUrl("javascript:verificationUserNotify('" + new Gson().toJson(loginResultBean) + "')");
        }
    }
}
