/*
 * Sends signed JSON POST ad requests to the URL held in an AdConfig. The video and banner requests
 * differ only in the position id and token they take from the config. Both go through
 * sendSignedRequest, which adds a request id and an auth hash to the common parameters.
 * YikeAdResponseCallback handles the reply.
 */
package com.pelnefen.game.base.ad.net;

import android.content.Context;

import com.google.gson.Gson;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.util.YikeUtil;
import com.pelnefen.game.base.util.MD5;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class YikeAdRequests {

    private static final MediaType JSON_MEDIA_TYPE
            = MediaType.parse("application/json; charset=utf-8");

    private static void sendSignedRequest(Context context, IAdCallback callback,
                                          String url, String token, String posId) {
        Map<String, Object> params = YikeUtil.buildCommonParams(context);
        // Without common parameters nothing is sent, and a non-null callback gets -1 at once.
        if (params == null) {
            if (callback != null) {
                callback.onFail(-1, "ad params exception");
            }
            return;
        }
        // The id is the position id followed by the current milliseconds. For example, position
        // "p1" at 42 ms gives "p142", so two calls for one position within the same millisecond
        // share an id.
        String requestId = posId + System.currentTimeMillis();
        // The auth value is the upper-cased MD5 of the request id followed by the token, so it
        // changes with every request id.
        params.put("auth", MD5.md5(requestId + token).toUpperCase());
        params.put("requestId", requestId);
        String requestParams = new Gson().toJson(params);
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, requestParams);
        // The User-Agent comes from DeviceInfo, and the Content-Type header is set in addition to
        // the body's media type.
        Request request = new Request.Builder().url(url).
                header("User-Agent", DeviceInfo.getUserAgent(context))
                .header("Content-Type", "application/json").post(body).build();
        OkHttpUtil.enqueue(request, new YikeAdResponseCallback(callback, context));
    }

    public static void requestVideoAd(Context context, AdConfig config, IAdCallback callback) {
        // The callback is used here without a null check, so it must be non-null whenever the
        // config may be null.
        if (config == null) {
            callback.onFail(-1, "dismiss yk ad platform config");
            return;
        }
        String positionId = config.getVideo_pos_id();
        // The URL is shared by both ad kinds; the video position id and video token select the
        // video slot.
        sendSignedRequest(context, callback, config.url, config.videoToken, positionId);
    }

    public static void requestBannerAd(Context context, AdConfig config, IAdCallback callback) {
        if (config == null) {
            callback.onFail(-1, "dismiss yk ad platform config");
            return;
        }
        String positionId = config.getBanner_pos_id();
        // Same flow as the video request, using the banner position id and banner token.
        sendSignedRequest(context, callback, config.url, config.bannerToken, positionId);
    }

}
