/*
 * Receives the outcome of the built-in login dialog that FragmentLoginListener shows. An error is
 * logged, and its message is shown to the user as a toast. A success is serialized with Gson and
 * passed to the page's verificationUserNotify function, but only while the fragment's web view
 * still exists.
 */
package com.vallavan.lib.leto.main;

import com.google.gson.Gson;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.LoginErrorMsg;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.MgcLoginListener;
import com.pelnefen.game.base.util.ToastUtil;

final class LoginVerificationListener implements MgcLoginListener {
    final FragmentLoginListener loginListener;

    LoginVerificationListener(FragmentLoginListener fragmentLoginListener) {
        this.loginListener = fragmentLoginListener;
    }

    @Override
    public final void loginError(LoginErrorMsg loginErrorMsg) {
        LetoTrace.d(this.loginListener.fragment.TAG, "Login fail:" + loginErrorMsg.msg);
        ToastUtil.s(this.loginListener.fragment.getActivity(), loginErrorMsg.msg);
    }

    @Override
    public final void loginSuccess(LoginResultBean loginResultBean) {
        if (this.loginListener.fragment.webView != null) {
            this.loginListener.fragment.webView.loadUrl("javascript:verificationUserNotify('" + new Gson().toJson(loginResultBean) + "')");
        }
    }
}
