/*
 * Carries a user check on after the host app's login: success hands the host's ids to
 * MgcAccountManager.syncAccount, with a UserInfoNotifyListener that wraps this holder, and cancel
 * answers the page at once.
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.listener.ILoginListener;
import com.vallavan.lib.leto.MgcAccountManager;

/**
 * The host app's login for the fragment's checkUser: the host's user is synced to an SDK user,
 * whose member id UserInfoNotifyListener hands to the page; a cancel gets the page an empty id.
 */
final class UserNotifyHolder implements ILoginListener {
    /**
     * Reaches the fragment and its WebView through the callback that opened the login.
     */
    final UserCheckCallback parent;

    UserNotifyHolder(UserCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onCancel() {
        // Skipped if the WebView is already gone.
        if (parent.fragment.webView != null) {
            parent.fragment.webView.loadUrl("javascript:checkUserNotify('')");
        }
    }

    @Override
    public final void onLoginSuccess(String userId, String mobile, boolean isLogin) {
        MgcAccountManager.syncAccount(parent.fragment.getActivity(), userId, mobile, isLogin, new UserInfoNotifyListener(this));
    }
}
