/*
 * Callback for a user-info sync from the game library. Both outcomes are logged at error level
 * under one tag, with the failure's code and message; neither branch updates the fragment or
 * retries.
 */
package com.mironex.goodearnmajor.fragment;

import android.util.Log;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

/**
 * The result of the game account sync that GamesFragment starts: it is only logged.
 */
class GamesSyncListener implements SyncUserInfoListener {
    final GamesFragment fragment;

    GamesSyncListener(GamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginResultBean loginResultBean) {
        Log.e("===games===", "syncAccount onSuccess");
    }

    @Override
    public void onFail(String code, String message) {
        // The code and message are passed through from the library as received, and nothing is
        // shown to the user.
        Log.e("===games===", "syncAccount onFail: code=" + code + ", message=" + message);
    }
}
