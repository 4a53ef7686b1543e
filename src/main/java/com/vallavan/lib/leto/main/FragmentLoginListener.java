/*
 * Handles the result of a user verification for WebViewFragment. On success, the login result is
 * serialized with Gson and passed to the page's verificationUserNotify function. On failure, a
 * login starts: the built-in dialog is used when no login callback is registered, otherwise the
 * custom login. Both paths later notify the page in the same way.
 */
package com.vallavan.lib.leto.main;

import android.app.Dialog;

import com.google.gson.Gson;
import com.vallavan.lib.leto.Leto;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.interact.UserVerify;
import com.pelnefen.game.base.login.LoginDialogBuilder;

final class FragmentLoginListener implements UserVerify.VerifyCallback {
    final WebViewFragment fragment;

    FragmentLoginListener(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onFailure() {
        if (Leto.getInstance().getLoginCallBack() == null) {
            Dialog dialog = this.fragment.loginDialog;
            // A dialog that is still showing is dismissed before the field is replaced, so the old
            // one does not stay on screen.
            if (dialog != null && dialog.isShowing()) {
                this.fragment.loginDialog.dismiss();
            }
            this.fragment.loginDialog = new LoginDialogBuilder().showLoginDialog(this.fragment.getActivity(), new LoginVerificationListener(this));
        } else {
            Leto.getInstance().showCustomLogin(this.fragment.getActivity(), new LoginSuccessListener(this));
        }
    }

    @Override
    public final void onSuccess(LoginResultBean loginResultBean) {
        if (loginResultBean != null && this.fragment.webView != null) {
            this.fragment.webView.loadUrl("javascript:verificationUserNotify('" + new Gson().toJson(loginResultBean) + "')");
        }
    }
}
