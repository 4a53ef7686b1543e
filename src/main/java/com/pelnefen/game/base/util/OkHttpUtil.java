/*
 * Holds one okhttp client for the whole SDK, built from the builder LocalHosts supplies, and
 * queues requests on it asynchronously. The URL helpers parse with HttpUrl.get, which throws
 * IllegalArgumentException on a malformed url. They add query parameters after any the url already
 * has.
 */
package com.pelnefen.game.base.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.LocalHosts;

/**
 * The SDK's okhttp client (through the host setting, stubserver.LocalHosts) and URL helpers.
 * Callbacks run on okhttp's threads.
 */
public class OkHttpUtil {
    /**
     * Static and shared, so all calls use one connection pool and dispatcher.
     */
    private static final OkHttpClient client = LocalHosts.builder().build();

    public static void enqueue(Request request, Callback callback) {
        // enqueue returns at once, and the callback runs later on a dispatcher thread.
        client.newCall(request).enqueue(callback);
    }

    /**
     * Returns the Call so the caller can cancel the download.
     */
    public static Call downLoadFile(Request request, Callback callback) {
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /** The url with the query parameter added (the value is URL-encoded). */
    public static String appendUrlParam(String url, String key, String value) {
        // The value is percent-encoded, so JSON characters such as braces and quotes become
        // escapes.
        return HttpUrl.get(url).newBuilder().addQueryParameter(key, value).build().toString();
    }

    /** The url with the query parameters added; a value may come already URL-encoded. */
    public static String appendUrlParams(String url, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // addEncodedQueryParameter keeps existing percent escapes as they are, so a value that
            // was encoded once isn't encoded again.
            builder.addEncodedQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    /** The JSON object's members as strings (request headers); empty for null. */
    public static Map<String, String> parseJsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString gives a member's text form, e.g. the number 5 as "5"; the HashMap does
                // not keep the JSON order.
                map.put(key, json.optString(key));
            }
        }
        return map;
    }
}
