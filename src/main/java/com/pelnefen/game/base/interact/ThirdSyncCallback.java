/*
 * Turns a third-party sync response into the LoginResultBean shape that SyncUserInfoListener
 * expects. Only third_guid is carried over, placed in the account field, and a null response
 * becomes a failure with LetoError.NO_DATA.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.bean.LetoError;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.bean.ThirdSyncResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

final class ThirdSyncCallback extends HttpCallbackDecode<ThirdSyncResultBean> {
    final SyncUserInfoListener listener;

    ThirdSyncCallback(Context context, String key, SyncUserInfoListener listener) {
        super(context, key);
        this.listener = listener;
    }

    @Override
    public final void onDataSuccess(ThirdSyncResultBean thirdSyncResultBean) {
        if (thirdSyncResultBean != null) {
            if (listener != null) {
                // The bean is built only when a listener exists. Apart from the account, its
                // fields stay at whatever defaults LoginResultBean gives them.
                LoginResultBean loginResultBean = new LoginResultBean();
                loginResultBean.setAccount(thirdSyncResultBean.third_guid);
                listener.onSuccess(loginResultBean);
            }
        } else if (listener != null) {
            listener.onFail(LetoError.NO_DATA, "data is null");
        }
    }

    @Override
    public final void onFailure(String code, String msg) {
        if (listener != null) {
            listener.onFail(code, msg);
        }
    }
}
