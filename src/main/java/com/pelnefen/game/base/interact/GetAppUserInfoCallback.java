/*
 * Adapts a decoded ThirdUser HTTP response to a GetAppUserInfoListener. A missing body becomes a
 * failure with code "-1", and transport failures pass through unchanged. Every path checks for a
 * null listener first.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.GetAppUserInfoListener;

final class GetAppUserInfoCallback extends HttpCallbackDecode<ThirdUser> {

    final GetAppUserInfoListener listener;

    GetAppUserInfoCallback(Context context, String key, GetAppUserInfoListener listener) {
        super(context, key);
        this.listener = listener;
    }

    @Override
    public final void onDataSuccess(ThirdUser thirdUser) {
        if (thirdUser != null) {
            // A user whose style is 2 is reported as success with a null user, so listeners must
            // handle null in onSuccess.
            if (thirdUser.getStyle() == 2) {
                if (listener != null) {
                    listener.onSuccess(null);
                }
            } else if (listener != null) {
                listener.onSuccess(thirdUser);
            }
        } else if (listener != null) {
            listener.onFail("-1", "null data");
        }
    }

    @Override
    public final void onFailure(String code, String msg) {
        if (listener != null) {
            listener.onFail(code, msg);
        }
    }
}
