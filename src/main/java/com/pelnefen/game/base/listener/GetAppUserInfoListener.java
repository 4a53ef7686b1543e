/*
 * Answers a host-app user lookup: a ThirdUser, or a code and message.
 */
package com.pelnefen.game.base.listener;

import com.pelnefen.game.base.bean.ThirdUser;

public interface GetAppUserInfoListener {
    void onSuccess(ThirdUser thirdUser);

    void onFail(String code, String message);
}
