/*
 * Adapts okhttp's Callback to a statistics callback that may be null, turning a network failure
 * into code "-1" and a non-2xx reply into its status code and message.
 */
package com.pelnefen.game.base.statistic;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the reply of a statistics log to its callback, if there is one: the body on an HTTP
 * success, else the HTTP status (or -1 for no reply) and message.
 */
public class StatisticCallbackWrapper implements Callback {
    private final IntegralTaskReportManager.StatisticCallBack callBack;

    public StatisticCallbackWrapper(IntegralTaskReportManager.StatisticCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callBack != null) {
            callBack.onFail("-1", e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read, and so consumed, before the null check, even when no callback is set;
        // a body can be read only once, so onSuccess gets this string.
        String body = response.body().string();
        if (callBack == null) {
            return;
        }
        // A success is a status from 200 to 299; a 404, for example, gives onFail("404", message).
        if (response.isSuccessful()) {
            callBack.onSuccess(body);
        } else {
            callBack.onFail(String.valueOf(response.code()), response.message());
        }
    }
}
