/*
 * Static holders that live as long as the process, except the city time, which is written to disk.
 */
package com.pelnefen.game.base.db;

import android.content.Context;
import android.text.TextUtils;

import com.pelnefen.game.base.http.SdkConstant;

/**
 * The SDK session's state: whether a user is signed in (a user token is set), the rewarded-video
 * ads still to skip, and the city that the IP lookup found (with the time it was found, kept in
 * SharedPreferences).
 */
public class LoginControl {
    private static int skipAdNum;
    private static String cityId;

    /**
     * Derives its answer from the shared token, so a null token and an empty token both mean
     * signed out.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(SdkConstant.userToken);
    }

    public static int getSkipAdNum() {
        return skipAdNum;
    }

    /**
     * Stored as given, with no range check.
     */
    public static void setSkipAdNum(int num) {
        skipAdNum = num;
    }

    public static void setCityId(String city) {
        cityId = city;
    }

    public static void setCityUpdateTime(Context context, long time) {
        // apply() writes in the background under the key city_update_time of the private
        // "mgc_city" file.
        context.getSharedPreferences("mgc_city", Context.MODE_PRIVATE).edit().putLong("city_update_time", time).apply();
    }
}
