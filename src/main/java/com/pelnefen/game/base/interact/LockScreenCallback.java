/*
 * Passes the decoded lock-screen game list to a LockScreenListener when one is set, without
 * checking the list for null or emptiness.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.bean.LockScreenGameResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

import java.util.List;

final class LockScreenCallback extends HttpCallbackDecode<List<LockScreenGameResultBean>> {
    final LockScreenGameInteract.LockScreenListener listener;

    /**
     * The auth key comes from the request's HttpParamsBuild and goes to the base class.
     */
    LockScreenCallback(Context context, String authKey,  LockScreenGameInteract.LockScreenListener listener) {
        super(context, authKey);
        this.listener = listener;
    }

    @Override
    public final void onDataSuccess(List<LockScreenGameResultBean> games) {
        if(listener!= null){
            this.listener.onSuccess(games);
        }

    }

    /**
     * Failure and finish do nothing, so the listener only ever hears about success.
     */
    @Override
    public final void onFailure(String code, String message) {

    }

    @Override
    public final void onFinish() {

    }
}
