/*
 * Receives the result of a third-party account lookup started by SyncThirdUserCallback and saves
 * the returned account through ThirdAccountHelper. It uses the parent callback's storage context,
 * and failures are ignored.
 */
package com.pelnefen.game.base.interact;

import android.text.TextUtils;

import com.vallavan.lib.leto.ThirdAccountHelper;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

final class AccountSyncListener implements SyncUserInfoListener {
    final SyncThirdUserCallback parent;

    AccountSyncListener(SyncThirdUserCallback syncThirdUserCallback) {
        parent = syncThirdUserCallback;
    }

    @Override
    public final void onSuccess(LoginResultBean loginResultBean) {
        // A null result or an empty account leaves stored data untouched.
        if (loginResultBean != null && !TextUtils.isEmpty(loginResultBean.getAccount())) {
            ThirdAccountHelper.saveThirdAccount(parent.context, loginResultBean.getAccount());
        }
    }

    @Override
    public final void onFail(String code, String msg) {
    }
}
