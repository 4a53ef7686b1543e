/*
 * Handles the reply from one IP-lookup service in the chain held in WhiteListUtil.IP_QUERY_URLS,
 * where count is the index of the service just asked. A reply that parses to a non-empty city is
 * stored through LoginControl with the current time, then passed to WhiteListUtil.fetchWhiteList.
 * A network failure, an empty city or any exception moves on to index count + 1, and the
 * listener's onFail is called only after the last index. With four URLs, a chain started at index
 * 0 makes at most four requests before it gives up.
 */
package com.vallavan.lib.leto.utils;

import android.content.Context;
import android.text.TextUtils;

import com.vallavan.lib.leto.listener.IBlackListListener;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.db.LoginControl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class CityInfoCallback implements Callback {

    /**
     * Index into WhiteListUtil.IP_QUERY_URLS of the service whose reply this instance handles; it
     * also picks the parser branch in parseCityResponse.
     */
    final int count;
    final IBlackListListener listener;
    final Context context;
    final String channel;

    CityInfoCallback(final int count, final IBlackListListener listener,
                     final Context context, final String channel) {
        this.count = count;
        this.listener = listener;
        this.context = context;
        this.channel = channel;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // When count + 1 reaches the array length, the last service has failed. For example, count
        // 3 with four URLs stops here instead of indexing past the end.
        if (count + 1 >= WhiteListUtil.IP_QUERY_URLS.length) {
            listener.onFail("-1", "IP查询异常");
        } else {
            WhiteListUtil.queryCityInfo(context, channel, count + 1, listener);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String resp = response.body().string();
            LetoTrace.i("WhiteUtil", "getCityInfo resp: " + resp);
            String city = WhiteListUtil.parseCityResponse(count, resp);
            if (TextUtils.isEmpty(city)) {
                if (count + 1 >= WhiteListUtil.IP_QUERY_URLS.length) {
                    listener.onFail("-1", "IP查询失败");
                } else {
                    WhiteListUtil.queryCityInfo(context, channel, count + 1, listener);
                }
            } else {
                // The city and the time it was found are cached before the white-list request, so
                // they are kept even if that request later fails.
                LoginControl.setCityId(city);
                LoginControl.setCityUpdateTime(context, System.currentTimeMillis());
                WhiteListUtil.fetchWhiteList(context, channel, city, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (count + 1 >= WhiteListUtil.IP_QUERY_URLS.length) {
                listener.onFail("-1", "IP查询异常");
            } else {
                WhiteListUtil.queryCityInfo(context, channel, count+1, listener);
            }
        }
    }
}
