/*
 * Handles the HTTP answer to UserModule.getUserInfo. The data object of a 200 reply is cached in
 * the "GAME_USER_INFO" file and returned with code 0. Any other reply code falls back to the
 * cached copy, returned with code 1, so the caller still gets the last known user info. A parse
 * error or a network failure gives code 1.
 */
package com.vallavan.lib.leto.api.user;

import android.text.TextUtils;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.LetoFileUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoCallback implements Callback {

    final UserModule owner;
    final IApiCallback callback;
    final String callbackName;

    UserInfoCallback(UserModule module, IApiCallback callback, String callbackName) {
        owner = module;
        this.callback = callback;
        this.callbackName = callbackName;
    }

    public final void onFailure(Call call, IOException e) {
        JSONObject result = new JSONObject();
        try {
            result.put("exception", e != null ? e.getMessage() : "getUserInfo onFailure");
        } catch (Exception e2) {
            LetoTrace.w("UserModule", "getUserInfo failed, assemble exception message to json error!");
        }
        owner.callBackResult(callback, callbackName, 1, result);
    }

    public final void onResponse(Call call, Response response) throws IOException {
        try {
            String resultStr = response.body().string();
            LetoTrace.d("Login", "=====resp:=======" + resultStr);
            JSONObject result = new JSONObject(resultStr);
            int code = result.getInt("code");
            if (code == 200) {
                JSONObject userData = result.getJSONObject("data");
                // Saving before replying means that a later non-200 reply can fall back to this
                // copy.
                LetoFileUtil.saveJson(owner.mContext,userData.toString(), "GAME_USER_INFO");
                owner.callBackResult(callback, callbackName, 0, userData);
            } else {
                // For example, a reply with code 500 and a cached file holding {"nickName":"a"}
                // answers code 1 with that object. If the cached text is not valid JSON, the
                // JSONException below gives code 1 with no data.
                String json = LetoFileUtil.loadStringFromFile(owner.mContext, "GAME_USER_INFO");
                if (!TextUtils.isEmpty(json)) {
                    JSONObject userData = new JSONObject(json);
                    owner.callBackResult(callback, callbackName, 1, userData);
                } else {
                    owner.callBackResult(callback, callbackName, 1, null);
                }
            }

        } catch (JSONException e) {
            owner.callBackResult(callback, callbackName, 1, null);
            e.printStackTrace();
        }

    }

}
