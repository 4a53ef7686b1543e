/*
 * Completes a portrait update. After the server call succeeds, it stores the new portrait locally
 * through LoginManager and then forwards the response to the listener. On failure nothing is
 * stored, and the code and message pass straight through.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;

final class PortraitSyncCallback extends HttpCallbackDecode<LoginResultBean> {
    final SyncUserInfoListener listener;
    final String portrait;
    final Context context;

    /**
     * The first context goes to the base class. callerContext is the one used to store the
     * portrait.
     */
    PortraitSyncCallback(Context context, String key, Context callerContext, String portrait, SyncUserInfoListener listener) {
        super(context, key);
        this.context = callerContext;
        this.portrait = portrait;
        this.listener = listener;
    }

    @Override
    public final void onDataSuccess(LoginResultBean loginResultBean) {
        LoginManager.setPortrait(context, portrait);
        if (listener != null) {
            listener.onSuccess(loginResultBean);
        }
    }

    @Override
    public final void onFailure(String code, String msg) {
        if (listener != null) {
            listener.onFail(code, msg);
        }
    }
}
