package com.vallavan.lib.leto.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vallavan.lib.leto.listener.IBlackListListener;
import com.pelnefen.game.base.bean.WhiteListBean;
import com.pelnefen.game.base.util.LetoFileUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 远程拉取白名单响应，持久化到本地后检查黑名单逻辑
 */
final class WhiteListSaveCallback implements Callback {
    final IBlackListListener listener;
    final Context context;
    final String channel;
    final String city;

    WhiteListSaveCallback(final IBlackListListener listener,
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

    /**
     * The response is written to storage once it is parsed into a bean, so a later version check
     * can use it.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String resp = response.body().string();
            JSONObject respObj = new JSONObject(resp);

            WhiteListBean beanWhite = new Gson().fromJson(respObj.toString(), WhiteListBean.class);
            LetoFileUtil.saveJson(context, respObj.toString(), "WHITE_LIST");
            WhiteListUtil.checkBlackList(channel, city, beanWhite, listener);
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            // A reply that is not JSON, or whose fields do not fit the bean, is not saved.
            listener.onFail("-1", "服务器访问异常");
        }
    }
}
