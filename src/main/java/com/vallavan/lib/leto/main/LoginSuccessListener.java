/*
 * Receives the outcome of the custom login that FragmentLoginListener starts. A cancel is only
 * logged. On success, the user id, token and new-user flag go to MgcAccountManager.syncAccount,
 * and its SyncAccountListener notifies the page when the sync completes.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.listener.ILoginListener;

final class LoginSuccessListener implements ILoginListener {
    final FragmentLoginListener loginListener;

    LoginSuccessListener(FragmentLoginListener fragmentLoginListener) {
        this.loginListener = fragmentLoginListener;
    }

    @Override
    public final void onCancel() {
        LetoTrace.d(this.loginListener.fragment.TAG, "Login cancel");
    }

    @Override
    public final void onLoginSuccess(String userId, String token, boolean isNew) {
        MgcAccountManager.syncAccount(this.loginListener.fragment.getActivity(), userId, token, isNew, new SyncAccountListener(this));
    }
}
