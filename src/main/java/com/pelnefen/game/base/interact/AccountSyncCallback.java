/*
 * Handles the reply to an account-sync request. On a non-null result it stores the login data and
 * brings the locally saved ThirdUser in line with the guid, mobile and login flag that were sent.
 * It then publishes the new user token, posts a DataRefreshEvent and finally tells the listener.
 * Failures are passed to the listener unchanged.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;
import android.text.TextUtils;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.event.DataRefreshEvent;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;

import org.greenrobot.eventbus.EventBus;

final class AccountSyncCallback extends HttpCallbackDecode<LoginResultBean> {

    final Context context;
    final String guid;
    final String mobile;
    final boolean isLogin;
    final SyncUserInfoListener listener;

    /**
     * The first context and the key go to the base decoder. callerContext is kept separately and
     * is the one used for every storage call below.
     */
    AccountSyncCallback(Context context, String key, Context callerContext, String guid, String mobile, boolean isLogin, SyncUserInfoListener listener) {
        super(context, key);
        this.context = callerContext;
        this.guid = guid;
        this.mobile = mobile;
        this.isLogin = isLogin;
        this.listener = listener;
    }

    public final void onDataSuccess(LoginResultBean data) {
        if (data != null) {
            //1.把登录信息保存
            LoginManager.saveLoginInfo(context, data);
            //2.保存第三方用户信息
            ThirdUser thirdUser = GameUtil.getThirdUserInfo(context);
            if (thirdUser != null) {
                // Both guids must be non-empty and match ignoring case to count as the same user.
                // For example, stored "AB12" and request "ab12" match, so the token is kept and
                // only the mobile and login flag change.
                if (!TextUtils.isEmpty(thirdUser.getGuid()) && !TextUtils.isEmpty(guid) && thirdUser.getGuid().equalsIgnoreCase(guid)) {
                    thirdUser.setMobile(mobile);
                    thirdUser.setIsLogin(isLogin ? 1 : 2);
                } else {
                    // For a different user the stored token is cleared and the guid replaced, so a
                    // token saved for the previous guid is not carried over.
                    thirdUser.setToken("");
                    thirdUser.setGuid(guid);
                    thirdUser.setMobile(mobile);
                    thirdUser.setIsLogin(isLogin ? 1 : 2);
                }
            } else {
                // With no stored user yet, a fresh ThirdUser gets the same fields as the mismatch
                // branch: an empty token, the request guid, the mobile and a flag of 1 for logged
                // in or 2 for not.
                thirdUser = new ThirdUser();
                thirdUser.setToken("");
                thirdUser.setGuid(guid);
                thirdUser.setMobile(mobile);
                thirdUser.setIsLogin(isLogin ? 1 : 2);
            }
            GameUtil.setThirdUserInfo(context, thirdUser);
            // userToken is a shared static, so any code reading SdkConstant.userToken after this
            // line sees the token from this response.
            SdkConstant.userToken = data.getUser_token();
            EventBus.getDefault().post(new DataRefreshEvent());
        }
        // The listener runs after the saves and the event post, and it is called even when data is
        // null, so it must accept a null result.
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    public final void onFailure(String errorNo, String errorMsg) {
        if (listener != null) {
            listener.onFail(errorNo, errorMsg);
        }
    }

}
