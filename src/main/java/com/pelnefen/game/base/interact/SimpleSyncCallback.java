/*
 * Forwards a server call whose response body is ignored: success always reaches the listener as
 * onSuccess(null), whatever data arrived, and failures keep their code and message. A null
 * listener turns both into no-ops.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

final class SimpleSyncCallback extends HttpCallbackDecode<Object> {
    final SyncUserInfoListener listener;

    SimpleSyncCallback(Context context, String key, SyncUserInfoListener listener) {
        super(context, key);
        this.listener = listener;
    }

    @Override
    public final void onDataSuccess(Object obj) {
        if (listener != null) {
            listener.onSuccess(null);
        }
    }

    @Override
    public final void onFailure(String code, String msg) {
        if (listener != null) {
            listener.onFail(code, msg);
        }
    }
}
