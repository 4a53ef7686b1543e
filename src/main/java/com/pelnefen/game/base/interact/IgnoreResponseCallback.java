package com.pelnefen.game.base.interact;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that discards results. Network failures are only printed.
 */
final class IgnoreResponseCallback implements Callback {
    IgnoreResponseCallback() {
        super();
    }

    @Override
    public final void onFailure(final Call call, final IOException e) {
        e.printStackTrace();
    }

    @Override
    public final void onResponse(final Call call, final Response response) throws IOException {
        // the body is read only to consume and release the response
        response.body().string();
    }
}
