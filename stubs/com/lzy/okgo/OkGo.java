package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;
import stubserver.LocalHosts;

/**
 * Stand-in for the OkGo 2.x HTTP client (not served by any registry): the calls the app makes,
 * done for real with okhttp3.
 */
public class OkGo {
    private static final OkHttpClient client = LocalHosts.builder().build();

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
