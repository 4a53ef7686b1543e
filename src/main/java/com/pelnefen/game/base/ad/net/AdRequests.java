/*
 * Issues two ad requests through RxVolley. Each first checks connectivity and reports an offline
 * device as onFail(-1, ...). The default-video request POSTs the channel id as JSON and decodes
 * the reply with AdResultDecode. The integral-wall request GETs a task list and decodes it with
 * IntegralTaskDecode.
 */
package com.pelnefen.game.base.ad.net;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.NetUtil;

public final class AdRequests {

    public static void requestDefaultVideo(Context context, IAdCallback callback) {
        try {
            // No request is sent when offline; the callback hears about it at once.
            if (!NetUtil.isConnected(context)) {
                LetoTrace.e("MGC_AD_DEFAULT", "Unable to connect to the network");
                callback.onFail(-1, "Unable to connect to the network");
                return;
            }
            BaseRequestBean baseRequestBean = new BaseRequestBean();
            baseRequestBean.setApp_id(BaseAppUtil.getChannelID(context));
            // The request bean is serialised to JSON, and HttpParamsBuild turns that JSON into the
            // POST parameters.
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(baseRequestBean));
            // The context goes in twice: once for the base decoder and once kept for looking up
            // resources on failure.
            AdResultDecode adResultDecode = new AdResultDecode(context, callback, context);
            // The three flags are switched off before the request starts. The loading text below
            // is still resolved at runtime through MResource from the name R.string.loading.
            adResultDecode.setShowTs(false);
            adResultDecode.setLoadingCancel(false);
            adResultDecode.setShowLoading(false);
            adResultDecode.setLoadMsg(context.getResources().getString(MResource.getIdByName(context,"R.string.loading")));
            // The request is tagged with the context passed in.
            new RxVolley.Builder().url(SdkApi.getDefaultVideo())
                    .params(httpParamsBuild.getHttpParams()).httpMethod(RxVolley.Method.POST)
                    .callback(adResultDecode)
                    .setTag(context).doTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestIntegralWallTasks(Context context, IAdCallback callback) {
        try {
            if (!NetUtil.isConnected(context)) {
                LetoTrace.e("MGC_AD_DEFAULT", "Unable to connect to the network");
                callback.onFail(-1, "Unable to connect to the network");
                return;
            }

            String url = SdkApi.getIntegralWallTaskList();
            // The open token, channel id and package name are appended as a query string to the
            // task list endpoint.
            url = url + "?open_token=" + "YOUR_OPEN_TOKEN" + "&channel_id=" + BaseAppUtil.getChannelID(context) + "&packagename=" + context.getPackageName();
            // The TypeToken makes the decoder deliver a List<MgcIntegralTaskResultBean> rather
            // than a single object.
            IntegralTaskDecode integralTaskDecode = new IntegralTaskDecode(context, new IntegralTaskListType().getType(), callback, context);
            integralTaskDecode.setShowTs(false);
            integralTaskDecode.setLoadingCancel(false);
            integralTaskDecode.setShowLoading(false);
            integralTaskDecode.setLoadMsg(context.getResources().getString(MResource.getIdByName(context,"R.string.loading")));
            // A plain GET with the query already in the URL; unlike the POST above, no tag is set.
            RxVolley.get(url, integralTaskDecode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
