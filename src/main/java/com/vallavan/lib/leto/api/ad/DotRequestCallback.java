/*
 * Adapts OkHttp's Callback to DotCallback, so the outcome of a dot request reaches whoever asked
 * for it.
 */
package com.vallavan.lib.leto.api.ad;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Drives the optional DotCallback from an OkHttp result. A null callback turns both outcomes
 * into no-ops.
 */
final class DotRequestCallback implements Callback {
    final DotCallback callback;

    DotRequestCallback(DotCallback dotCallback) {
        this.callback = dotCallback;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        if (callback != null) {
            callback.onDotFail();
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Any HTTP response counts as success, whatever its status code; the response is closed
        // first so its connection is given back.
        response.close();
        if (callback != null) {
            callback.onDotSuccess();
        }
    }
}
