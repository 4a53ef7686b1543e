/*
 * Builds GET requests to a fixed AdView endpoint for banner and video ads. Each uses parameters
 * from AdViewUtil plus the slot id, an ad type code and a size. The banner request uses pt 0 at
 * 320x50 and AdViewResponseCallback. The video request uses pt 5 at 640x360 and
 * VideoResponseCallback.
 */
package com.pelnefen.game.base.ad.net;

import android.content.Context;

import com.pelnefen.game.base.ad.util.AdViewUtil;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.util.Map;

import okhttp3.Request;

public final class AdViewRequests {

    private static String AD_REQUEST_URL = "https://open.adview.cn/agent/openRequest.do";

    public static void requestBanner(Context context, String appId, String posId, IAdCallback callback) {
        String url = AD_REQUEST_URL;
        // The returned map must be mutable, because the slot id, type code and size are added to
        // it next.
        Map<String, String> params = AdViewUtil.buildRequestParams(context, appId, "YOUR_ADVIEW_APP_SECRET");
        params.put("posId", posId);
        params.put("pt", "0");
        params.put("w", "320");
        params.put("h", "50");
        try {
            // The parameters become the query string of the GET URL.
            url = OkHttpUtil.appendUrlParams(url, params);
            Request request = new Request.Builder().get().url(url).build();
            OkHttpUtil.enqueue(request, new AdViewResponseCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestVideo(Context context, String appId, String posId, IAdCallback callback) {
        String url = AD_REQUEST_URL;
        Map<String, String> params = AdViewUtil.buildRequestParams(context, appId, "YOUR_ADVIEW_APP_SECRET");
        params.put("posId", posId);
        params.put("pt", "5");
        params.put("w", "640");
        params.put("h", "360");
        try {
            url = OkHttpUtil.appendUrlParams(url, params);
            Request request = new Request.Builder().get().url(url).build();
            OkHttpUtil.enqueue(request, new VideoResponseCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
            // A video request that fails to build reports the same 1004 code used when no ad fits.
            callback.onFail(1004, "无合适广告");
        }
    }
}
