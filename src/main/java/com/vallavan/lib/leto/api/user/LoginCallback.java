/*
 * Handles the HTTP answer to UserModule's login request. A 200 reply stores the "code" from its
 * data object in the app config, where later getUserInfo and code2Session requests read it, and
 * passes that data on with code 0. Any other reply code gives 1 with no data. Network failures are
 * posted to the main thread through the module's handler, while response results go straight to
 * callBackResult.
 */
package com.vallavan.lib.leto.api.user;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback implements Callback {

    final UserModule owner;
    final IApiCallback callback;
    final String callbackName;

    LoginCallback(UserModule module, IApiCallback callback, String callbackName) {
        owner = module;
        this.callback = callback;
        this.callbackName = callbackName;
    }

    public final void onFailure(Call call, IOException e) {
        JSONObject result = new JSONObject();
        try {
            result.put("fail", e != null ? e.getMessage() : "login onFailure");
        } catch (Exception e2) {
            LetoTrace.w("UserModule", "login failed, assemble exception message to json error!");
        }

        // LoginResultPoster runs on the main thread and reports code 1 with this failure object.
        UserModule.mainHandler().post(new LoginResultPoster(this, result));
    }

    public final void onResponse(Call call, Response response) throws IOException {
        JSONObject resultData = null;
        try {
            String resultStr = response.body().string();
            // the response carries the login code, so its body is not logged
            LetoTrace.d("Login", "resp received");
            JSONObject result = new JSONObject(resultStr);
            int code = result.getInt("code");
            if (code == 200) {
                resultData = result.getJSONObject("data");
                String jsCode = resultData.getString("code");
                owner.config.setCode(jsCode);

                owner.callBackResult(callback, callbackName, 0, resultData);
            } else {
                owner.callBackResult(callback, callbackName, 1, null);
            }

        } catch (JSONException e) {
            // A parse error after the data object was read, for example a data object without
            // "code", reuses that object. The failure reply then carries the partial data plus a
            // "fail" message.
            if (resultData == null) {
                resultData = new JSONObject();
            }

            try {
                resultData.put("fail", e.getMessage());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }

            owner.callBackResult(callback, callbackName, 1, resultData);
            e.printStackTrace();
        }

    }
}
