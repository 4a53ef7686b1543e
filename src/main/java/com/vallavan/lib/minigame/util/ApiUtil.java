/*
 * Both calls put their parameters into a map in insertion order. post serialises that map to JSON
 * with Gson, wraps it in HttpParamsBuild and sends it as a POST to the SdkApi address. The
 * caller's callback receives the reply.
 */
package com.vallavan.lib.minigame.util;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.vallavan.lib.minigame.bean.GameCenterResultBean;
import com.vallavan.lib.minigame.bean.SpendCoinResultBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game center's server calls.
 */
public class ApiUtil {

    /** The sections of the game center tab tabId. */
    public static void getGameCenterData(Context context, int tabId, HttpCallbackDecode<GameCenterResultBean> callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("tab_id", tabId);
        post(context, SdkApi.getGameCenterData(), params, callback);
    }

    /** Spends the player's coins for a game (type 12: a ladder match's ticket). */
    public static void spendCoin(Context context, String gameId, int type, int coin, HttpCallbackDecode<SpendCoinResultBean> callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("game_id", gameId);
        params.put("type", type);
        params.put("coin", coin);
        // Loading display is switched off on the callback before the request is sent. The game
        // center request leaves the callback's own setting as it is.
        callback.setShowLoading(false);
        post(context, SdkApi.spendCoin(), params, callback);
    }

    private static void post(Context context, String url, Map<String, Object> params, HttpCallbackDecode<?> callback) {
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(params));
        // Every request is tagged with the calling context.
        new RxVolley.Builder().url(url).params(httpParamsBuild.getHttpParams())
                .httpMethod(RxVolley.Method.POST).callback(callback)
                .setTag(context).doTask();
    }
}
