/*
 * Forwards account calls from the host app to UserInfoSync, which answers through a
 * SyncUserInfoListener.
 */
package com.vallavan.lib.leto;

import android.content.Context;

import com.pelnefen.game.base.interact.UserInfoSync;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;

/**
 * Ties the host app's account to an SDK user.
 */
public class MgcAccountManager {
    /**
     * Syncs the host's user (its id and mobile, and whether it is signed in) to the SDK user that
     * this device already has, if any; the listener gets the SDK user, which is saved as the signed-in
     * one.
     */
    public static void syncAccount(Context context, String userId, String mobile, boolean isLogin, SyncUserInfoListener listener) {
        // Adds the mobile that LoginManager.getMobile returns for this context next to the host's
        // own mobile, so that both go to UserInfoSync.
        UserInfoSync.syncAccount(context, userId, mobile, LoginManager.getMobile(context), isLogin, listener);
    }

    /** The SDK user's third-party game account (type: the kind of account); it comes back as the account. */
    public static void getThirdGameAccount(Context context, String mobile, int type, SyncUserInfoListener listener) {
        // Passes its arguments through unchanged.
        UserInfoSync.getThirdGameUserInfo(context, mobile, type, listener);
    }
}
