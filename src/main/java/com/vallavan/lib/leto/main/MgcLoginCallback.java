/*
 * Result handler for the built-in login dialog. An error sends an empty id to the page's
 * checkUserNotify, and success goes to WebViewActivity.handleLoginResult. A null success result is
 * dropped without telling the page.
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;

final class MgcLoginCallback implements MgcLoginListener {
    final LoginCallback parent;

    MgcLoginCallback(LoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void loginError(LoginErrorMsg err) {
        if (parent.activity.webView != null) {
            parent.activity.webView.loadUrl("javascript:checkUserNotify('')");
        }
    }

    @Override
    public final void loginSuccess(LoginResultBean data) {
        if (data != null) {
            WebViewActivity.handleLoginResult(parent.activity, data);
        }
    }
}
