/*
 * Converts the login-code response into LoginCodeListener calls. A non-null result passes its code
 * to onSuccess, and a failure passes only the message to onFail, dropping the code.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.bean.LoginCodeResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

final class LoginCodeCallback extends HttpCallbackDecode<LoginCodeResultBean> {
    final LoginCodeInteract.LoginCodeListener listener;

    LoginCodeCallback(Context context, String authKey, LoginCodeInteract.LoginCodeListener listener) {
        super(context, authKey);
        this.listener = listener;
    }

    @Override
    public final void onDataSuccess(LoginCodeResultBean loginResult) {
        // A null result produces no call, so the listener hears neither success nor failure.
        if (loginResult != null && this.listener != null) {
            this.listener.onSuccess(loginResult.getCode());
        }
    }

    @Override
    public final void onFailure(String code, String message) {
        if (this.listener != null) {
            this.listener.onFail(message);
        }
    }

    @Override
    public final void onFinish() {
    }
}
