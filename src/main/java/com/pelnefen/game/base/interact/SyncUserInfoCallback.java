/*
 * Passes the decoded LoginResultBean, or the error code and message, straight to the
 * SyncUserInfoListener. Unlike AccountSyncCallback, it stores nothing locally.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

final class SyncUserInfoCallback extends HttpCallbackDecode<LoginResultBean> {

    final SyncUserInfoListener listener;

    SyncUserInfoCallback(Context context, SyncUserInfoListener listener) {
        // The key given to the base decoder is null here, while the other callbacks receive the
        // authkey from HttpParamsBuild.
        super(context, null);
        this.listener = listener;
    }

    public final void onDataSuccess(LoginResultBean data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    public final void onFailure(String errorNo, String errorMsg) {
        if (listener != null) {
            listener.onFail(errorNo, errorMsg);
        }
    }

    /**
     * Because this override is empty, the base onFinish is not run.
     */
    public final void onFinish() {
    }

}
