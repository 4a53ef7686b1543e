/*
 * Requests a login code for an app on behalf of the signed-in user. The user ID and token from
 * LoginManager and the app ID go into a LoginRequestBean. HttpParamsBuild turns its JSON into POST
 * parameters and an auth key. LoginCodeCallback receives that key and forwards the result to the
 * listener. Toasts and the loading view are turned off.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.LoginCodeResultBean;
import com.pelnefen.game.base.bean.LoginRequestBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.MResource;

public class LoginCodeInteract {
    /**
     * Failures arrive as a message only; the server code is not passed on.
     */
    public interface LoginCodeListener {
        void onSuccess(String code);

        void onFail(String errMsg);
    }

    public static void requestLoginCode(final Context context, String appId, LoginCodeListener listener) {
        try {
            LoginRequestBean requestBean = new LoginRequestBean();
            // The user ID is sent in the mobile field.
            requestBean.setMobile(LoginManager.getUserId(context));
            requestBean.setUser_token(LoginManager.getUserToken(context));
            requestBean.setApp_id(appId);
            HttpParamsBuild requestParams = new HttpParamsBuild(new Gson().toJson(requestBean));

            // The auth key from the same HttpParamsBuild as the POST parameters goes to the
            // callback.
            HttpCallbackDecode<LoginCodeResultBean> httpCallback = new LoginCodeCallback(context, requestParams.getAuthkey(), listener);
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(
                    MResource.getIdByName(context, "R.string.loading")));
            new RxVolley.Builder().url(SdkApi.getCode()).params(requestParams.getHttpParams()).httpMethod(RxVolley.Method.POST).callback(httpCallback).setTag(context).doTask();
        } catch (Exception e) {
            // Build errors go straight to onFail with the exception message. The listener must not
            // be null here, while LoginCodeCallback checks for null.
            listener.onFail(e.getMessage());
        }
    }
}
