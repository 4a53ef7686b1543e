/*
 * Answers the MGC login started during user verification. A failure is logged under the activity's
 * tag and shown as a toast with the server's message. A non-null success goes to
 * WebViewActivity.handleVerifyResult for the page. The activity is reached only through the
 * VerificationCallback this object is built around.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.ToastUtil;

/**
 * Receives the MGC login result for the verification flow.
 */
final class VerificationMgcLoginCallback implements MgcLoginListener
{
    final VerificationCallback host;
    
    VerificationMgcLoginCallback(final VerificationCallback host) {
        super();
        this.host = host;
    }
    
    @Override
    public final void loginError(final LoginErrorMsg loginErrorMsg) {
        LetoTrace.d(host.activity.TAG, "Login fail:" + loginErrorMsg.msg);
        ToastUtil.s(host.activity, loginErrorMsg.msg);
    }
    
    @Override
    public final void loginSuccess(final LoginResultBean loginResultBean) {
        // A null success result is dropped, so the page hears nothing on that path.
        if (loginResultBean != null) {
            WebViewActivity.handleVerifyResult(host.activity, loginResultBean);
        }
    }
}
