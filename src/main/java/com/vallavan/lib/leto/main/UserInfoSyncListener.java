/*
 * Receives synced login info, pushes it as JSON to the page's syncUserNotify function and stores
 * it through LoginManager. A null result and any failure are ignored.
 */
package com.vallavan.lib.leto.main;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;

final class UserInfoSyncListener implements SyncUserInfoListener {
    final WebViewFragment fragment;

    UserInfoSyncListener(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onSuccess(LoginResultBean loginResultBean) {
        if (loginResultBean != null) {
            if (this.fragment.webView != null) {
                // The JSON is wrapped in single quotes, so the page receives it as a string.
                this.fragment.webView.loadUrl("javascript:syncUserNotify('" + new Gson().toJson(loginResultBean) + "')");
            }
            // The login info is saved even when no web view is present.
            LoginManager.saveLoginInfo(this.fragment.getActivity(), loginResultBean);
        }
    }

    @Override
    public final void onFail(String code, String msg) {
    }
}
