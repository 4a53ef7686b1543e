/*
 * Sends coin requests to the SDK server: each public method names its fields and hands them to
 * post, which packs them into one JSON body and posts it with RxVolley. A pre-add returns a ticket
 * that a later addCoin passes back, so for play-time coins preAddCoin comes before addCoin.
 * getUserCoin also writes the reply into the shared MGCSharedModel fields before passing it on, so
 * code that reads those fields sees the last successful fetch.
 */
package com.vallavan.lib.leto.mgc.util;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK server's coin calls for the signed-in player. The callers show their own loading
 * dialogs, so the callbacks show none.
 */
public class MGCApiUtil {

    /** Credits the coins a pre-add granted (its ticket), or a task's reward (no ticket). */
    public static void addCoin(Context context, String appId, int coin, String ticket, int scene, HttpCallbackDecode callback) {
        // A null ticket is left out of the JSON, since Gson skips null values unless told
        // otherwise.
        post(context, SdkApi.mgcAddCoin(), callback, "app_id", appId, "coin", coin, "ticket", ticket, "scene", scene);
    }

    /**
     * Asks how many coins the play time (seconds today and in this game) is worth under the
     * criteria (1 plain, 2 after a video, 3 high coin); the reply's ticket lets addCoin credit them.
     */
    public static void preAddCoin(Context context, String appId, int secTotal, int secGame, int criteria, HttpCallbackDecode callback) {
        post(context, SdkApi.preAddCoin(), callback, "app_id", appId, "total_sec", secTotal, "game_sec", secGame, "criteria", criteria);
    }

    /** Tells the server that the host app minted coins for the game; the reply is not read. */
    public static void reportThirdpartyMintage(Context context, String appId, int durSec, int coin, int criteria) {
        // The callback exists only because post needs one; its success handler does nothing.
        HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(context, null) {
            @Override
            public void onDataSuccess(Object data) {
            }
        };
        callback.setShowTs(false);
        post(context, SdkApi.reportThirdpartyMintage(), callback, "app_id", appId, "game_sec", durSec, "coin", coin, "criteria", criteria);
    }

    /** Fetches the player's coins into MGCSharedModel (myCoin, leftVideoTimes, coinEnabled), then tells the callback. */
    public static void getUserCoin(Context context, final HttpCallbackDecode callback) {
        // Wraps the caller's callback so the shared model is updated first and the caller is told
        // after; callback must not be null.
        post(context, SdkApi.getUserCoin(), new HttpCallbackDecode<GetUserCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(GetUserCoinResultBean data) {
                // A null reply leaves the model as it was but is still passed on to the caller.
                if (data != null) {
                    MGCSharedModel.myCoin = data.getCoins();
                    MGCSharedModel.leftVideoTimes = data.getVideo_max_num();
                    MGCSharedModel.coinEnabled = data.isCoin_enabled();
                }
                callback.onDataSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * fields alternate key and value, e.g. "app_id", "x", "coin", 5 gives {"app_id":"x","coin":5};
     * an odd count throws ArrayIndexOutOfBoundsException and a non-String key throws
     * ClassCastException.
     */
    private static void post(Context context, String url, HttpCallbackDecode callback, Object... fields) {
        // LinkedHashMap keeps the keys in the order they were passed, so the JSON lists them in
        // that order too.
        Map<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            params.put((String) fields[i], fields[i + 1]);
        }
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(params));
        // Set on every callback, including the caller's own, so no request from here shows a
        // loading view.
        callback.setShowLoading(false);
        new RxVolley.Builder().url(url).params(httpParamsBuild.getHttpParams())
                .httpMethod(RxVolley.Method.POST).callback(callback)
                .setTag(context).doTask();
    }
}
