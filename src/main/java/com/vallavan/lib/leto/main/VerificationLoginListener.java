/*
 * Host login listener for the verification path. Success syncs the account through
 * MgcAccountManager and passes the result to VerificationSyncListener. A cancel is only logged and
 * sends nothing to the page.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.listener.ILoginListener;

final class VerificationLoginListener implements ILoginListener {
    final VerificationCallback parent;

    VerificationLoginListener(VerificationCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onCancel() {
        LetoTrace.d(parent.activity.TAG, "Login cancel");
    }

    @Override
    public final void onLoginSuccess(String appid, String thirdUserId, boolean flag) {
        MgcAccountManager.syncAccount(parent.activity, appid, thirdUserId, flag, new VerificationSyncListener(this));
    }
}
