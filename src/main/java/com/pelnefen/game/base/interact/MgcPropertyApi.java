/*
 * Requests the property data tied to a mobile number for a logged-in user. It delivers either an
 * MgcPropertyResultBean or an error code and message to the MgcPropertyListener. When LoginControl
 * reports no login, no request is made; otherwise the call is a signed RxVolley POST whose reply
 * goes to MgcPropertyCallback.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.MgcPropertyRequestBean;
import com.pelnefen.game.base.bean.MgcPropertyResultBean;
import com.pelnefen.game.base.db.LoginControl;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;

public final class MgcPropertyApi {

    /**
     * This is an instance method, so callers need an MgcPropertyApi object; the instance is also
     * handed to the callback as its owner.
     */
    public void requestMgcProperty(Context context, String mobile, final MgcPropertyListener listener) {


        // When not logged in, the method fails synchronously with code "-1" and sends nothing. The
        // listener must be non-null here, because it is called without a check.
        if (!LoginControl.isLogin()) {
            listener.onFail("-1", "未登录");
            return;
        }

        MgcPropertyRequestBean requestBean = new MgcPropertyRequestBean();
        requestBean.setMobile(mobile);
        String params = new Gson().toJson(requestBean);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(params);
        HttpCallbackDecode<MgcPropertyResultBean> httpCallback = new MgcPropertyCallback(MgcPropertyApi.this, context, httpParamsBuild.getAuthkey(), listener);
        // setShowTs is turned on only here among the requests built in these files; all the others
        // pass false.
        httpCallback.setShowTs(true);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(false);
        new RxVolley.Builder().url(SdkApi.getMgcProperty()).params(httpParamsBuild.getHttpParams())
                .httpMethod(RxVolley.Method.POST).callback(httpCallback)
                .setTag(context).doTask();
    }


    public interface MgcPropertyListener {
        void onSuccess(MgcPropertyResultBean resultBean);

        void onFail(String errno, String errmsg);
    }


}
