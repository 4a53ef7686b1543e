/*
 * Handles the server's white-list version reply. On code 200 it compares the reply's version with
 * the bean cached by GameUtil.loadWhiteList. A matching, non-empty cached version is checked
 * directly; otherwise the list is downloaded from the reply's url through fetchWhiteListFromUrl. A
 * reply that is not valid JSON or lacks the expected fields falls back to the cached bean if there
 * is one. A network failure, a non-200 code or a parse failure with no cached bean reports onFail.
 */
package com.vallavan.lib.leto.utils;

import android.content.Context;
import android.text.TextUtils;

import com.vallavan.lib.leto.listener.IBlackListListener;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.WhiteListBean;
import com.pelnefen.game.base.util.GameUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理首次远程拉取白名单的响应
 */
final class WhiteListFetchCallback implements Callback {

    final IBlackListListener listener;
    final Context context;
    final String channel;
    final String city;

    WhiteListFetchCallback(final IBlackListListener listener,
                           final Context context, final String channel, final String city) {
        this.listener = listener;
        this.context = context;
        this.channel = channel;
        this.city = city;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        listener.onFail("-1", "服务器访问异常");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String resp = response.body().string();
            JSONObject respObj = new JSONObject(resp);
            // getInt throws JSONException when code is missing, so such replies take the cache
            // fallback below rather than the non-200 failure branch.
            int code = respObj.getInt("code");
            LetoTrace.d("WhiteUtil", "resp:" + " " + resp);
            if (code == 200) {
                JSONObject dataObj = respObj.getJSONObject("data");
                String ver = dataObj.getString("version");
                String url = dataObj.getString("url");

                WhiteListBean beanWhite = GameUtil.loadWhiteList(context);
                if (beanWhite != null) {
                    String versionCache = beanWhite.getVersion();

                    // An empty cached version never counts as a match, so a cache without a
                    // version is always refreshed from url.
                    if (!TextUtils.isEmpty(versionCache) && versionCache.equals(ver)) {
                        WhiteListUtil.checkBlackList(channel, city, beanWhite, listener);
                    } else {
                        //本地缓存版本号与服务端不一致
                        WhiteListUtil.fetchWhiteListFromUrl(context, channel, city, url, listener);

                    }
                } else {
                    //本地无缓存
                    WhiteListUtil.fetchWhiteListFromUrl(context, channel, city, url, listener);
                }

            } else {
                listener.onFail("-1", "服务器访问失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The fallback uses whatever is cached, however old, because the server's current
            // version is unknown on this path.
            WhiteListBean beanWhite = GameUtil.loadWhiteList(context);
            if (beanWhite != null) {
                beanWhite.getVersion();

                WhiteListUtil.checkBlackList(channel, city, beanWhite, listener);
            } else {
                listener.onFail("-1", "服务器访问异常");
            }
        }
    }
}
