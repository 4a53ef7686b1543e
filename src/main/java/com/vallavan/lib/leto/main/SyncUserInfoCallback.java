/*
 * Account sync result for the third-party login path that starts in LoginCallback and passes
 * through ThirdLoginListener. Failure sends an empty id to checkUserNotify, and success goes
 * through WebViewActivity.handleLoginResult. A null success result is ignored without notifying
 * the page.
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

final class SyncUserInfoCallback implements SyncUserInfoListener {
    final ThirdLoginListener parent;

    SyncUserInfoCallback(ThirdLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onFail(String code, String msg) {
        if (parent.parent.activity.webView != null) {
            parent.parent.activity.webView.loadUrl("javascript:checkUserNotify('')");
        }
    }

    @Override
    public final void onSuccess(LoginResultBean data) {
        if (data != null) {
            WebViewActivity.handleLoginResult(parent.parent.activity, data);
        }
    }
}
