/*
 * Finishes syncing a third-party user with the server. On a non-null response it saves the login
 * info, merges the caller's guid, mobile, nickname, portrait and login flag into the stored
 * ThirdUser, and saves that user back. It may then start an account lookup whose result
 * AccountSyncListener saves. Finally it publishes the user token and posts a DataRefreshEvent, and
 * only after all of that is the listener told of success.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;
import android.text.TextUtils;

import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.ThirdAccountHelper;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.event.DataRefreshEvent;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;

import org.greenrobot.eventbus.EventBus;

final class SyncThirdUserCallback extends HttpCallbackDecode<LoginResultBean> {
    final String mobile;
    final String guid;
    final String nickname;
    final String portrait;
    final boolean isLogin;
    final SyncUserInfoListener listener;
    final Context context;

    /**
     * The first two arguments go to the base class, and callerContext is the one used for storage.
     * Arguments arrive as guid, mobile, nickname, portrait, which is not the field order.
     */
    SyncThirdUserCallback(Context context, String key, Context callerContext, String guid, String mobile, String nickname, String portrait, boolean isLogin, SyncUserInfoListener listener) {
        super(context, key);
        this.context = callerContext;
        this.guid = guid;
        this.mobile = mobile;
        this.nickname = nickname;
        this.portrait = portrait;
        this.isLogin = isLogin;
        this.listener = listener;
    }

    @Override
    public final void onDataSuccess(LoginResultBean loginResultBean) {
        if (loginResultBean != null) {
            LoginManager.saveLoginInfo(context, loginResultBean);
            ThirdUser thirdUserInfo = GameUtil.getThirdUserInfo(context);
            if (thirdUserInfo != null) {
                // A changed guid, or an empty guid on either side, clears the token and replaces
                // the guid. The same guid, compared ignoring case, keeps the token and guid and
                // refreshes only the profile fields and login flag. For example, stored "AB12" and
                // incoming "ab12" take the else branch.
                if (TextUtils.isEmpty(thirdUserInfo.getGuid()) || TextUtils.isEmpty(guid) || !thirdUserInfo.getGuid().equalsIgnoreCase(guid)) {
                    thirdUserInfo.setToken("");
                    thirdUserInfo.setGuid(guid);
                    thirdUserInfo.setMobile(mobile);
                    thirdUserInfo.setNickname(nickname);
                    thirdUserInfo.setPortrait(portrait);
                    // isLogin true is stored as 1 and false as 2, in every branch.
                    thirdUserInfo.setIsLogin(isLogin ? 1 : 2);
                } else {
                    thirdUserInfo.setMobile(mobile);
                    thirdUserInfo.setNickname(nickname);
                    thirdUserInfo.setPortrait(portrait);
                    thirdUserInfo.setIsLogin(isLogin ? 1 : 2);
                }
            } else {
                // With no stored record, a new ThirdUser is built with an empty token, the same as
                // the guid-changed branch.
                thirdUserInfo = new ThirdUser();
                thirdUserInfo.setToken("");
                thirdUserInfo.setGuid(guid);
                thirdUserInfo.setMobile(mobile);
                thirdUserInfo.setNickname(nickname);
                thirdUserInfo.setPortrait(portrait);
                thirdUserInfo.setIsLogin(isLogin ? 1 : 2);
            }
            GameUtil.setThirdUserInfo(context, thirdUserInfo);
            if (ThirdAccountHelper.isThirdAccountEnabled()) {
                // The lookup uses the mobile from the server response, not the mobile passed in.
                // It receives this callback so the listener can reach callerContext.
                MgcAccountManager.getThirdGameAccount(context, loginResultBean.getMobile(), 1, new AccountSyncListener(this));
            }
            // The token is set before the event is posted, so any handler run during the post
            // already sees the new value.
            SdkConstant.userToken = loginResultBean.getUser_token();
            EventBus.getDefault().post(new DataRefreshEvent());
        }
        // This runs even when the response was null, so the listener can receive onSuccess(null).
        if (listener != null) {
            listener.onSuccess(loginResultBean);
        }
    }

    @Override
    public final void onFailure(String code, String msg) {
        if (listener != null) {
            listener.onFail(code, msg);
        }
    }
}
