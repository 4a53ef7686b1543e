/*
 * Host-app login listener used by LoginCallback. A cancel sends an empty id to the page's
 * checkUserNotify. Success syncs the third-party account through MgcAccountManager and leaves the
 * result to SyncUserInfoCallback.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.MgcAccountManager;
import com.pelnefen.game.base.listener.ILoginListener;

final class ThirdLoginListener implements ILoginListener {
    final LoginCallback parent;

    ThirdLoginListener(LoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onCancel() {
        if (parent.activity.webView != null) {
            parent.activity.webView.loadUrl("javascript:checkUserNotify('')");
        }
    }

    @Override
    public final void onLoginSuccess(String appid, String thirdUserId, boolean flag) {
        MgcAccountManager.syncAccount(parent.activity, appid, thirdUserId, flag, new SyncUserInfoCallback(this));
    }
}
