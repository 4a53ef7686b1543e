/*
 * Stores the signed-in user in one private preferences file, "mgc_login". The login dialog writes
 * it through saveLoginInfo, and readers get empty strings until a login has been saved.
 */
package com.pelnefen.game.base.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnefen.game.base.bean.LoginResultBean;

/**
 * The signed-in SDK user, kept in SharedPreferences. The user's SDK mobile is its user id.
 */
public class LoginManager {
    private static final String PREFS = "mgc_login";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * apply() writes in the background, though later reads in this process already see the new
     * values; a null value removes its key.
     */
    public static void saveLoginInfo(Context context, LoginResultBean loginResultBean) {
        prefs(context).edit()
                .putString("mem_id", loginResultBean.getMem_id())
                .putString("mobile", loginResultBean.getMobile())
                .putString("user_token", loginResultBean.getUser_token())
                .apply();
    }

    /**
     * Reads the "mobile" key, the same key as getMobile; it is empty when nobody has logged in.
     */
    public static String getUserId(Context context) {
        return prefs(context).getString("mobile", "");
    }

    public static String getMobile(Context context) {
        return prefs(context).getString("mobile", "");
    }

    /**
     * Separate from SdkConstant.userToken, which the login dialog sets in memory alongside this
     * saved copy.
     */
    public static String getUserToken(Context context) {
        return prefs(context).getString("user_token", "");
    }

    /**
     * Stored under "nickname"; there is no getter in this class.
     */
    public static void setNickname(Context context, String nickname) {
        prefs(context).edit().putString("nickname", nickname).apply();
    }

    public static void setPortrait(Context context, String portrait) {
        prefs(context).edit().putString("portrait", portrait).apply();
    }
}
