/*
 * Forwards the decoded MgcPropertyResultBean, or the error code and message, to the listener
 * unchanged. Either call is skipped when the listener is null.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.bean.MgcPropertyResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

final class MgcPropertyCallback extends HttpCallbackDecode<MgcPropertyResultBean> {

    final MgcPropertyApi.MgcPropertyListener listener;
    final MgcPropertyApi owner;

    MgcPropertyCallback(MgcPropertyApi owner, Context context, String key, MgcPropertyApi.MgcPropertyListener listener) {
        super(context, key);
        this.owner = owner;
        this.listener = listener;
    }

    public final void onDataSuccess(MgcPropertyResultBean result) {
        if (this.listener != null) {
            this.listener.onSuccess(result);
        }
    }

    public final void onFailure(String errno, String errmsg) {
        if (this.listener != null) {
            this.listener.onFail(errno, errmsg);
        }
    }

    /**
     * Unlike the list and sync callbacks, this one keeps the base onFinish behaviour by calling
     * super.
     */
    public final void onFinish() {
        super.onFinish();
    }
}
