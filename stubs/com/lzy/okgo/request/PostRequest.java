package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.LocalHosts;

/**
 * Stand-in for OkGo's POST builder: a text body (upString) or form fields (params), headers and a
 * tag; execute sends it and answers the callback on the main thread.
 */
public class PostRequest {
    private final String url;
    private final Request.Builder builder = new Request.Builder();
    private final FormBody.Builder form = new FormBody.Builder();
    private RequestBody body;
    private boolean hasParams;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest upString(String text) {
        body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), text);
        return this;
    }

    /**
     * isReplace is ignored, so a repeated key is sent twice. OkGo replaces the key's earlier value
     * by default.
     */
    public PostRequest params(String key, String value, boolean... isReplace) {
        form.add(key, value);
        hasParams = true;
        return this;
    }

    public PostRequest headers(String key, String value) {
        builder.header(key, value);
        return this;
    }

    public PostRequest tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public void execute(final StringCallback callback) {
        RequestBody requestBody = body != null ? body : hasParams ? form.build() : RequestBody.create(null, new byte[0]);
        final Handler main = new Handler(Looper.getMainLooper());
        // counted from here until the callback has run, so the start command waits for the reply
        LocalHosts.inFlight.incrementAndGet();
        OkGo.getOkHttpClient().newCall(builder.url(url).post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onError(call, null, e);
                        } finally {
                            LocalHosts.inFlight.decrementAndGet();
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.isSuccessful()) {
                                callback.onSuccess(text, call, response);
                            } else {
                                callback.onError(call, response, new IOException("HTTP " + response.code()));
                            }
                        } finally {
                            LocalHosts.inFlight.decrementAndGet();
                        }
                    }
                });
            }
        });
    }
}
