/*
 * Turns the OkHttp response for the ad policy into a result bean using Gson. It hands the bean's
 * data to the listener only when parsing succeeds and the bean's code is 200. Every other path
 * ends in onFail. When the listener is null, all outcomes are dropped silently.
 */
package com.pelnefen.game.base.ad.net;

import com.google.gson.Gson;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.bean.MgcAdNewPolicyResultBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class AdPolicyResponseCallback implements Callback {

    final AdPolicyRequests.AdPolicyCallback listener;

    AdPolicyResponseCallback(AdPolicyRequests.AdPolicyCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (listener != null) {
            e.getMessage();
            listener.onFail();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // An OkHttp body can be read only once, so the text is kept in a local for both the
            // log and parsing.
            String jsonStr = response.body().string();
            // the config carries SDK keys and tokens, so only its size is logged
            LetoTrace.d("AdConfig", "ad config received, length: " + jsonStr.length());
            // The TypeToken subclass gives Gson the full target type. Gson returns null for an
            // empty body, and the check below then treats that as a failure.
            MgcAdNewPolicyResultBean result = new Gson().fromJson(jsonStr, new AdPolicyResultType(this).getType());
            // The code checked here is the value the parsed bean reports, not the HTTP status. For
            // example, HTTP 200 with code 500 still leads to onFail.
            if (result != null && result.getCode() == 200) {
                if (listener != null) {
                    listener.onSuccess(result.getData());
                }
            } else {
                if (listener != null) {
                    listener.onFail();
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                e.getMessage();
                listener.onFail();
            }
        }
    }
}
