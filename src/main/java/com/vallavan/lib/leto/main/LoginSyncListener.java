/*
 * Pushes refreshed user info to the page through syncUserNotify as Gson JSON and then saves it
 * through LoginManager; a null result or a failure changes nothing.
 */
package com.vallavan.lib.leto.main;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;

final class LoginSyncListener implements SyncUserInfoListener {
    final WebViewActivity activity;

    LoginSyncListener(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final LoginResultBean loginResultBean) {
        if (loginResultBean != null) {
            if (this.activity.webView != null) {
                // The page is notified before the save, and the info is saved even when there is
                // no WebView.
                this.activity.webView.loadUrl("javascript:syncUserNotify('" + new Gson().toJson(loginResultBean) + "')");
            }
            LoginManager.saveLoginInfo(this.activity, loginResultBean);
        }
    }
    
    @Override
    public final void onFail(final String code, final String msg) {
    }
}
