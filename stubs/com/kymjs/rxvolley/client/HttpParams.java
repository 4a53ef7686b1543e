package com.kymjs.rxvolley.client;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Stand-in for RxVolley's request parameters (see com.kymjs.rxvolley.RxVolley): form fields or a
 * JSON body, and headers.
 */
public class HttpParams {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String json;

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void putJsonParams(String json) {
        this.json = json;
    }

    public void putHeaders(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestBody body() {
        if (json != null) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return form.build();
    }
}
