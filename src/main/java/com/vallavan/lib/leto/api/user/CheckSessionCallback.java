/*
 * Handles the HTTP answer to a session check started by UserModule and turns it into a code for
 * the waiting API callback. The code is 0 only when the JSON body has code 200 and status 1, and 1
 * for every other outcome, including network failure and parse errors. Results go back through the
 * owner's callBackResult under the call name the callback was built with.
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

final class CheckSessionCallback implements Callback {

    final UserModule owner;
    final IApiCallback callback;
    final String callbackName;

    CheckSessionCallback(UserModule module, IApiCallback callback, String callbackName) {
        owner = module;
        this.callback = callback;
        this.callbackName = callbackName;
    }

    public final void onFailure(Call call, IOException e) {
        JSONObject result = new JSONObject();
        try {
            // The network failure message, or a fixed text when no exception is given, is sent as
            // the failure data.
            result.put("exception", e != null ? e.getMessage() : "checkSession onFailure");
        } catch (Exception e2) {
            LetoTrace.w("UserModule", "checkSession failed, assemble exception message to json error!");
        }
        owner.callBackResult(callback, callbackName, 1, result);
    }


    public final void onResponse(Call call, Response response) throws IOException {
        try {
            String resultStr = response.body().string();
            LetoTrace.d("Login", "resp: " + resultStr);
            JSONObject result = new JSONObject(resultStr);
            // getInt throws JSONException when "code" or "status" is missing, which lands in the
            // catch with code 1; for example {"code":200,"status":0} also gives code 1.
            int code = result.getInt("code");
            if (code == 200) {
                int status = result.getInt("status");
                if(status == 1){
                    owner.callBackResult(callback, callbackName, 0, null);
                } else {
                    owner.callBackResult(callback, callbackName, 1, null);
                }

            } else {
                owner.callBackResult(callback,callbackName,1,null);
            }
        } catch (JSONException e) {
            owner.callBackResult(callback, callbackName, 1, null);
            e.printStackTrace();
        }

    }

}
