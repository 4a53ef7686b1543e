/*
 * Reports the result of a user info sync to the page's checkUserNotify function, using the
 * fragment reached through the holder. Success passes the result's mem_id and failure passes an
 * empty string. Either way, the page gets a call whenever the web view exists.
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;

final class UserInfoNotifyListener implements SyncUserInfoListener {
    final UserNotifyHolder holder;

    UserInfoNotifyListener(UserNotifyHolder userNotifyHolder) {
        this.holder = userNotifyHolder;
    }

    @Override
    public final void onFail(String code, String message) {
        if (this.holder.parent.fragment.webView != null) {
            this.holder.parent.fragment.webView.loadUrl("javascript:checkUserNotify('')");
        }
    }

    @Override
    public final void onSuccess(LoginResultBean loginResultBean) {
        if (this.holder.parent.fragment.webView != null) {
            this.holder.parent.fragment.webView.loadUrl("javascript:checkUserNotify('" + loginResultBean.getMem_id() + "')");
        }
    }
}
