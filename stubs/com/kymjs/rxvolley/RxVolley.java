package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;
import com.kymjs.rxvolley.http.RetryPolicy;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.LocalHosts;

/**
 * Stand-in for the RxVolley HTTP library (com.kymjs.rxvolley, not served by any registry): the
 * calls the SDK makes (the request builder and RxVolley.get), done for real with okhttp3 through
 * the host setting. Like Volley, a request that times out is sent again as its retry policy allows,
 * and the callback hears the result on the main thread.
 */
public class RxVolley {
    /**
     * Only GET and POST exist here, while Volley also numbers PUT, DELETE and others. doTask sends
     * any value other than POST as a GET.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private static final OkHttpClient client = LocalHosts.builder().build();

    public static void get(String url, HttpCallback callback) {
        new Builder().url(url).callback(callback).doTask();
    }

    public static class Builder {
        private String url;
        private HttpParams params;
        private int httpMethod = Method.GET;
        private HttpCallback callback;
        private Object tag;
        private RetryPolicy retryPolicy = new DefaultRetryPolicy();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(HttpParams params) {
            this.params = params;
            return this;
        }

        public Builder httpMethod(int httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        public Builder callback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** There is no response cache here, so this changes nothing. */
        public Builder shouldCache(boolean shouldCache) {
            return this;
        }

        public Builder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public void doTask() {
            final HttpCallback callback = this.callback != null ? this.callback : new HttpCallback() {
            };
            Request.Builder request = new Request.Builder().url(url);
            if (tag != null) {
                request.tag(tag);
            }
            if (httpMethod == Method.POST) {
                request.post((params != null ? params : new HttpParams()).body());
            }
            callback.onPreStart();
            send(request.build(), callback, retryPolicy.getCurrentTimeout(), retryPolicy.getCurrentRetryCount());
        }

        private void send(final Request request, final HttpCallback callback, final int timeoutMs, final int retriesLeft) {
            OkHttpClient timed = client.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
            final Handler main = new Handler(Looper.getMainLooper());
            timed.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    if (isTimeout(e) && retriesLeft > 0) {
                        send(request, callback, timeoutMs + (int) (timeoutMs * retryPolicy.getBackoffMultiplier()), retriesLeft - 1);
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(-1, e.toString());
                            callback.onFinish();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    final String text = response.body().string();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (response.isSuccessful()) {
                                callback.onSuccess(text);
                            } else {
                                callback.onFailure(response.code(), text);
                            }
                            callback.onFinish();
                        }
                    });
                }
            });
        }
    }

    static boolean isTimeout(IOException e) {
        return e instanceof SocketTimeoutException || e instanceof java.io.InterruptedIOException
                && "timeout".equals(e.getMessage());
    }
}
