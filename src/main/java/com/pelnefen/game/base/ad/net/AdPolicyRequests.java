/*
 * Fetches the ad policy configuration with an HTTP GET and reports the outcome through
 * AdPolicyCallback. Connectivity is checked first. The query string is then appended to the
 * endpoint, and the request is queued on OkHttpUtil with an AdPolicyResponseCallback. That
 * callback parses the body and calls either onSuccess or onFail.
 */
package com.pelnefen.game.base.ad.net;

import android.content.Context;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.bean.MgcAdNewPolicy;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.NetUtil;
import com.pelnefen.game.base.util.OkHttpUtil;

import okhttp3.Request;

public final class AdPolicyRequests {

    /**
     * 获取广告配置
     * */
    public static void requestAdPolicy(Context context, AdPolicyCallback listener) {
        try {
            // When the device is offline, onFail is called synchronously and no request is made.
            if (!NetUtil.isConnected(context)) {
                LetoTrace.w("MGC_AD_CONFIG", "Unable to connect to the network");
                listener.onFail();
                return;
            }
            String url = SdkApi.getAdSettingInfo();
            url += "?open_token=" + "YOUR_OPEN_TOKEN" + "&app_id=" + BaseAppUtil.getChannelID(context) + "&packagename=" + context.getPackageName();
            Request request = new Request.Builder().get().url(url).build();
            // The listener is called later from AdPolicyResponseCallback, not from this method.
            OkHttpUtil.enqueue(request, new AdPolicyResponseCallback(listener));
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            listener.onFail();
        }
    }

    /**
     * Receives the parsed policy on success, or a bare onFail with no reason on any failure.
     */
    public interface AdPolicyCallback {

        public void onSuccess(MgcAdNewPolicy policy);

        public void onFail();
    }
}
