/*
 * Handles the HTTP answer to UserModule.code2Session. A reply with code 200 yields a session_key
 * from its data object. That key is saved in the "leto" preferences under a key built from the app
 * id, set as the config's user token, and returned as {"session_key": ...} with code 0. Any other
 * reply, a parse error or a network failure gives code 1 with no data.
 */
package com.vallavan.lib.leto.api.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class SessionKeyCallback implements Callback {

    final UserModule owner;
    final IApiCallback callback;
    final String callbackName;

    SessionKeyCallback(UserModule module, IApiCallback callback, String callbackName) {
        owner = module;
        this.callback = callback;
        this.callbackName = callbackName;
    }

    public final void onFailure(Call call, IOException e) {
        JSONObject result = new JSONObject();
        try {
            result.put("exception", e != null ? e.getMessage() : "checkSession onFailure");
            owner.callBackResult(callback, callbackName, 1, null);
        } catch (Exception e2) {
            LetoTrace.w("UserModule", "checkSession failed, assemble exception message to json error!");
        }
    }

    public final void onResponse(Call call, Response response) throws IOException {
        try {
            String resultStr = response.body().string();
            // the response carries the session key, so its body is not logged
            LetoTrace.d("Login", "resp received");
            JSONObject result = new JSONObject(resultStr);
            int code = result.getInt("code");
            if(code == 200){
                JSONObject data = result.getJSONObject("data");
                String sessionKey = data.getString("session_key");
                Context activity = owner.mContext;
                // For app id "abc" the key is "leto_abc_session_key", so each app keeps its own
                // stored session key.
                String key = "leto_" + owner.config.getAppId() + "_session_key";
                if (!TextUtils.isEmpty(key) && sessionKey != null) {
                    SharedPreferences sp = SharedPreferencesUtil.getPreferences(activity, "leto");
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(key, String.valueOf(sessionKey));
                    // apply() writes asynchronously, so the callback may fire before the value
                    // reaches disk.
                    editor.apply();
                }

                JSONObject userData = new JSONObject();
                // The key is persisted and the user token is set before the callback runs, so code
                // that receives code 0 can already read both.
                userData.put("session_key",sessionKey);
                owner.config.setUserToken(sessionKey);
                owner.callBackResult(callback,callbackName,0,userData);

            } else {
                owner.callBackResult(callback,callbackName,1,null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.callBackResult(callback, callbackName, 1, null);
        }

    }

}
