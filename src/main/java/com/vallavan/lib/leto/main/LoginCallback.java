/*
 * Login request callback for WebViewActivity. Success passes the member id to the page's
 * checkUserNotify. Failure opens a login UI: the host app's custom login through
 * ThirdLoginListener, or the built-in dialog through MgcLoginCallback. Both routes report back to
 * the page.
 */
package com.vallavan.lib.leto.main;

import android.content.Context;
import android.text.TextUtils;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.login.LoginDialogBuilder;

final class LoginCallback extends HttpCallbackDecode<LoginResultBean> {
    final WebViewActivity activity;

    LoginCallback(WebViewActivity activity, Context context, String msg) {
        super(context, msg);
        this.activity = activity;
    }

    @Override
    public final void onDataSuccess(LoginResultBean model) {
        // Nothing is sent to the page when the model, the member id or the web view is missing.
        if ((model != null) && !TextUtils.isEmpty(model.getMem_id()) && activity.webView != null) {
            activity.webView.loadUrl("javascript:checkUserNotify('" + model.getMem_id() + "')");
        }
    }

    @Override
    public final void onFailure(String code, String msg) {
        super.onFailure(code, msg);
        // Custom login replaces the built-in dialog only when third-party login is enabled and the
        // host has registered a login callback.
        if (MGCSharedModel.thirdLoginEnabled && (Leto.getInstance().getLoginCallBack() != null)) {
            Leto.getInstance().showCustomLogin(activity, new ThirdLoginListener(this));
            return;
        }
        // A dialog still showing is dismissed before a new one is made, so loginDialog holds at
        // most one live dialog.
        if ((activity.loginDialog != null) && (activity.loginDialog.isShowing())) {
            activity.loginDialog.dismiss();
        }
        activity.loginDialog = new LoginDialogBuilder().showLoginDialog(activity, new MgcLoginCallback(this));
    }
}
