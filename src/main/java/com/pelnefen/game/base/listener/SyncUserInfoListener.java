/*
 * Answers a user sync with a LoginResultBean on success, or a code and message.
 */
package com.pelnefen.game.base.listener;

import com.pelnefen.game.base.bean.LoginResultBean;

public interface SyncUserInfoListener {
    void onSuccess(LoginResultBean loginResultBean);

    void onFail(String code, String message);
}
