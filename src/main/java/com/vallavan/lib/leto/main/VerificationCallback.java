/*
 * Verification result handler for WebViewActivity. A verified user is serialized with Gson and
 * passed to the page's verificationUserNotify. On failure it opens a login flow: the host's custom
 * login when available, otherwise the built-in dialog, the same fallback LoginCallback uses.
 */
package com.vallavan.lib.leto.main;

import com.google.gson.Gson;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.interact.UserVerify;
import com.pelnefen.game.base.login.LoginDialogBuilder;

final class VerificationCallback implements UserVerify.VerifyCallback {
    final WebViewActivity activity;

    VerificationCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LoginResultBean model) {
        if (model != null && activity.webView != null) {
            String json = new Gson().toJson(model);
            activity.webView.loadUrl("javascript:verificationUserNotify('" + json + "')");
        }
    }

    @Override
    public final void onFailure() {
        // The custom login is chosen only when third-party login is enabled and the host
        // registered a login callback; in that case no dialog is shown.
        if (MGCSharedModel.thirdLoginEnabled && (Leto.getInstance().getLoginCallBack() != null)) {
            Leto.getInstance().showCustomLogin(activity, new VerificationLoginListener(this));
            return;
        }
        // Any showing dialog is dismissed first, so loginDialog tracks a single live dialog.
        if ((activity.loginDialog != null) && (activity.loginDialog.isShowing())) {
            activity.loginDialog.dismiss();
        }
        activity.loginDialog = new LoginDialogBuilder().showLoginDialog(activity, new VerificationMgcLoginCallback(this));
    }
}
