package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

/**
 * Used for requests whose response body is not needed. Any success reaches the listener as
 * onSuccess(null), and failures pass code and message through.
 */
final class SimpleSyncCallback extends HttpCallbackDecode<Object> {
    final SyncUserInfoListener listener;

    SimpleSyncCallback(Context syncUserInfo, String str, SyncUserInfoListener listener2) {
        super(syncUserInfo, str);
        listener = listener2;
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
