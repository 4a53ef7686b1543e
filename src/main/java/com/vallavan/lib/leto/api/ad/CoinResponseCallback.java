/*
 * OkHttp callback for the coin request: it logs the raw body, parses it as JSON and passes
 * data.desc and data.coin to the CoinCallback only when code is 1000. Network failures, other
 * codes and JSON errors are only printed or ignored, so the caller hears nothing in those cases.
 */
package com.vallavan.lib.leto.api.ad;

import com.vallavan.lib.leto.trace.LetoTrace;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金币到账接口响应监听
 */
final class CoinResponseCallback implements Callback {

    final CoinRequestUtil.CoinCallback callback;

    CoinResponseCallback(CoinRequestUtil.CoinCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A response body can be read only once, so it is kept in temp for both logging and
        // parsing.
        String temp = response.body().string();
        LetoTrace.d("getCoin", "resp: " + temp);

        JSONObject json = null;
        try {
            json = new JSONObject(temp);
            int code = json.getInt("code");
            if (code == 1000) {
                JSONObject dataJson = json.getJSONObject("data");
                String desc = dataJson.getString("desc");
                String coin = dataJson.getString("coin");
                // A null callback is allowed; the response is then only logged.
                if (callback != null) {
                    callback.onCoinResult(desc, coin);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
