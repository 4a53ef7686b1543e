/*
 * Relays the user-info sync made during verification, reaching the activity through its
 * VerificationLoginListener's parent. A failure is logged under that activity's tag. A success
 * goes to WebViewActivity.handleVerifyResult, the same script call the MGC login path ends in.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

/**
 * Bridges the user-info sync result back to the WebViewActivity that owns the verification login
 * flow.
 */
final class VerificationSyncListener implements SyncUserInfoListener
{
    final VerificationLoginListener host;
    
    VerificationSyncListener(final VerificationLoginListener host) {
        super();
        this.host = host;
    }
    
    @Override
    public final void onFail(final String code, final String msg) {
        // A failure only reaches the log; nothing is sent to the page on this path.
        LetoTrace.d(host.parent.activity.TAG, "Login fail:" + msg);
    }
    
    @Override
    public final void onSuccess(final LoginResultBean loginResultBean) {
        // A null result is ignored, so a successful sync with no data does nothing.
        if (loginResultBean != null) {
            WebViewActivity.handleVerifyResult(host.parent.activity, loginResultBean);
        }
    }
}
