/*
 * Maps the verify response onto VerifyCallback: a non-null result goes to onSuccess, a null one
 * produces no call, and a failure goes to onFailure.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

final class VerifyUserCallback extends HttpCallbackDecode<LoginResultBean> {
    final UserVerify.VerifyCallback callback;

    VerifyUserCallback(Context context, UserVerify.VerifyCallback callback) {
        super(context, null);
        this.callback = callback;
    }

    @Override
    public final void onDataSuccess(LoginResultBean loginResult) {
        if (loginResult != null && this.callback != null) {
            this.callback.onSuccess(loginResult);
        }
    }

    @Override
    public final void onFailure(String code, String message) {
        // The base class's failure handling runs first, then the caller's onFailure is called
        // without the code or message.
        super.onFailure(code, message);
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }

}
