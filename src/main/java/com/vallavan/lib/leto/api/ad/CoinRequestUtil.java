/*
 * Sends an asynchronous GET request that credits coins to the current third-party user, and
 * reports the result to CoinCallback through CoinResponseCallback. The common params, game id, ad
 * id, guid and token are serialized to JSON and sent as the single URL query parameter data.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnefen.game.base.ad.util.YikeUtil;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.util.Map;

import okhttp3.Request;

/**
 * 调用金币到账接口
 */
public final class CoinRequestUtil {

    public static void requestCoin(Context context, String gameId, String adId, CoinCallback callback) {
        // 包含guid和token,用来标记该用户
        ThirdUser thirdUserInfo = GameUtil.getThirdUserInfo(context);
        // Without a third-party user no request is sent and the callback is not called.
        if (thirdUserInfo == null) {
            return;
        }
        Map<String, Object> params = YikeUtil.buildCommonParams(context);
        params.put("gameid", gameId);
        // A null or empty adId is sent as "0".
        params.put("adId", TextUtils.isEmpty(adId) ? "0" : adId);
        params.put("guid", thirdUserInfo.getGuid());
        params.put("token", thirdUserInfo.getToken());
        String url = OkHttpUtil.appendUrlParam(SdkApi.addCoin(), "data", new Gson().toJson(params));
        final Request request = new Request.Builder().get().url(url).build();
        OkHttpUtil.enqueue(request, new CoinResponseCallback(callback));
    }

    public interface CoinCallback {

        void onCoinResult(String desc, String coin);
    }
}
