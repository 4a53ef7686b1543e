/*
 * Checks a user token with the server. The token is wrapped in a BaseRequestBean, turned into POST
 * parameters by HttpParamsBuild and sent to the verify endpoint. VerifyUserCallback maps the reply
 * onto VerifyCallback. Unlike the other requests here, it shows toasts and a loading view that
 * cannot be cancelled.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.MResource;

public final class UserVerify {
    public static void verifyUser(final Context context, final String userToken, final VerifyCallback callback) {
        try {
            BaseRequestBean requestBean = new BaseRequestBean();
            requestBean.setUser_token(userToken);
            HttpParamsBuild requestParams = new HttpParamsBuild(new Gson().toJson(requestBean));
            // VerifyUserCallback gives its base class a null auth key; the key from requestParams
            // is not used.
            HttpCallbackDecode<LoginResultBean> httpCallback = new VerifyUserCallback(context, callback);
            // Toasts and the loading view are on, so this request needs a context that can show
            // UI.
            httpCallback.setShowTs(true);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(true);
            httpCallback.setLoadMsg(context.getResources().getString(
                    MResource.getIdByName(context, "R.string.loading")));
            new RxVolley.Builder().url(SdkApi.verifyUser()).params(requestParams.getHttpParams()).httpMethod(RxVolley.Method.POST).callback(httpCallback).setTag(context).doTask();
        } catch (Exception e) {
            // An exception while building the request calls neither VerifyCallback method.
            return;
        }
    }

    /**
     * onFailure carries no code or message; the base callback's own failure handling runs before
     * it.
     */
    public interface VerifyCallback {
        void onSuccess(LoginResultBean loginResultBean);

        void onFailure();
    }

}
