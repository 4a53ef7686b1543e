/*
 * Posts the app ID to the lock-screen game endpoint and reports the decoded game list through
 * LockScreenListener. The JSON of a BaseRequestBean is wrapped by HttpParamsBuild. Its auth key
 * goes to LockScreenCallback and its form parameters become the POST body, so both come from the
 * same object. A failed request or an exception while building it never reaches the listener.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.bean.LockScreenGameResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

public final class LockScreenGameInteract {
    public static void getLockScreenGame(final Context context, String appId, final LockScreenListener listener) {
        try {
            BaseRequestBean requestBean = new BaseRequestBean();
            requestBean.setApp_id(appId);
            HttpParamsBuild requestParams = new HttpParamsBuild(new Gson().toJson(requestBean));
            HttpCallbackDecode<List<LockScreenGameResultBean>> httpCallback = new LockScreenCallback(context, requestParams.getAuthkey(), listener);
            // Toasts and the loading view are off, so the request runs with no UI.
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(
                    MResource.getIdByName(context, "R.string.loading")));
            // The context is the request tag.
            new RxVolley.Builder().url(SdkApi.getLockScreenGame()).params(requestParams.getHttpParams()).httpMethod(RxVolley.Method.POST).callback(httpCallback).setTag(context).doTask();
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Has no failure method, so callers see nothing when the request fails.
     */
    public interface LockScreenListener {
        void onSuccess(List<LockScreenGameResultBean> games);
    }


}
