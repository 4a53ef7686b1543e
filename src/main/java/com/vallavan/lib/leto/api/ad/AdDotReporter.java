package com.vallavan.lib.leto.api.ad;

import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.OkHttpUtil;

import okhttp3.Request;

/**
 * 广告的事件汇报类
 *
 */
public class AdDotReporter {
    /**
     * 发送汇报
     *
     * @param dotUrl 需要汇报的地址
     * @param callback 汇报结果的回调实例
     */
    public static void sendDotUrl(String dotUrl, DotCallback callback) {
        // Logs before the empty check, so empty URLs are logged too.
        LetoTrace.d("DotManager", "Ad Dot Url: " + dotUrl);
        if (TextUtils.isEmpty(dotUrl)) {
            return;
        }
        try {

            // An invalid URL makes the OkHttp builder throw. The error is only printed, so callers
            // never see it.
            Request request = new Request.Builder()
                    .get()
                    .url(dotUrl)
                    .build();
            // Sent asynchronously as a GET. The result goes to DotRequestCallback with the
            // given callback, which may be null.
            OkHttpUtil.enqueue(request, new DotRequestCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
