/*
 * Builds a form body that holds the request JSON, a per-request key and the current token. Read
 * the key with getAuthkey before handing the body to RxVolley, so the decoder gets the same key.
 */
package com.pelnefen.game.base.http;

import com.kymjs.rxvolley.client.HttpParams;

import java.util.UUID;

/**
 * The body of an SDK request: the request bean's JSON as the form field "data", the signed-in
 * user's token (SdkConstant.userToken, when there is one) as "user_token", and a key made for this
 * request ("authkey") that the reply's decoder is given.
 */
public class HttpParamsBuild {
    private final HttpParams httpParams = new HttpParams();
    /**
     * A random UUID printed without its four dashes leaves 32 hex characters; the first 16 are
     * kept, giving a fresh 16-character key for each instance.
     */
    private final String authkey = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

    public HttpParamsBuild(String json) {
        httpParams.put("data", json);
        httpParams.put("authkey", authkey);
        // The token is read once, at construction, so one set later is not in this body. An empty
        // token is still sent; only null is left out.
        if (SdkConstant.userToken != null) {
            httpParams.put("user_token", SdkConstant.userToken);
        }
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }

    public String getAuthkey() {
        return authkey;
    }
}
