/*
 * Turns a game's request parameters into OkHttp requests and keeps each running Call in a map
 * under its taskId, so that cancelTask can find it. addTask builds the request with buildRequest;
 * if building fails, it answers at once. Otherwise it hands the request to OkHttpUtil.downLoadFile
 * with a callback whose onFailure or onResponse first drops the task from the map and then
 * answers. Every answer goes through answer, which posts to the handler given by setHandler, so
 * setHandler must be called before the first task. The calls map is shared between the caller's
 * thread and the callback threads, and it is touched only while holding its own lock.
 */
package com.vallavan.lib.leto.api.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.pelnefen.game.base.util.OkHttpUtil;
import com.vallavan.lib.leto.api.AbsModule;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs the games' HTTP requests. A request answers its callback (on the handler) with
 * {statusCode, header, data}: data is the body as text, or Base64 for responseType
 * "arraybuffer"; a request that fails or is cancelled answers "request:fail" with its exception.
 */
public final class RequestTaskManager {
    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls still produce one
     * instance.
     */
    private static RequestTaskManager instance;

    /**
     * Calls that are still running, keyed by taskId; entries leave on completion, failure or
     * cancel, and every access synchronizes on the map itself.
     */
    private final Map<Integer, Call> calls = new HashMap<>();
    private Context context;
    private Handler handler;

    public static synchronized RequestTaskManager getInstance() {
        if (instance == null) {
            instance = new RequestTaskManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Status 1 with the exception's message is the answer when the request cannot be built, for
     * example when HttpUrl.get rejects a malformed url; nothing is then stored in the map.
     */
    public void addTask(final RequestTaskParams task) {
        final Request request;
        try {
            request = buildRequest(task);
        } catch (Exception e) {
            answer(task, 1, error(e.getMessage()));
            return;
        }
        Call call = OkHttpUtil.downLoadFile(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The entry is removed before answering, so a later cancelTask with this id finds
                // nothing and cancels nothing.
                remove(task.taskId);
                answer(task, 1, error(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                remove(task.taskId);
                try {
                    // The whole body is read into memory before answering; any exception while
                    // reading or building the JSON is answered as a failure by the catch below.
                    byte[] body = response.body().bytes();
                    JSONObject data = new JSONObject();
                    data.put("statusCode", response.code());
                    JSONObject header = new JSONObject();
                    Map<String, List<String>> headers = response.headers().toMultimap();
                    for (String key : headers.keySet()) {
                        List<String> values = headers.get(key);
                        // A header name with several values becomes a JSON array, one with a
                        // single value becomes a plain string, and an empty list is skipped; two
                        // Set-Cookie lines "a=1" and "b=2" give ["a=1","b=2"].
                        if (values.size() > 1) {
                            header.put(key, new JSONArray(values));
                        } else if (values.size() == 1) {
                            header.put(key, values.get(0));
                        }
                    }
                    data.put("header", header);
                    // Binary answers are Base64-encoded without line breaks so they fit in a JSON
                    // string; all other answers are decoded as UTF-8 text.
                    data.put("data", "arraybuffer".equals(task.responseType)
                            ? Base64.encodeToString(body, Base64.NO_WRAP) : new String(body, StandardCharsets.UTF_8));
                    answer(task, 0, data);
                } catch (Exception e) {
                    answer(task, 1, error(e.getMessage()));
                }
            }
        });
        synchronized (calls) {
            calls.put(task.taskId, call);
        }
    }

    /**
     * An unknown id or one that has already finished is a no-op, because remove returns null for
     * it.
     */
    public void cancelTask(int taskId) {
        Call call = remove(taskId);
        if (call != null) {
            call.cancel();
        }
    }

    private Call remove(int taskId) {
        synchronized (calls) {
            return calls.remove(taskId);
        }
    }

    /** GET sends an object's members as the query; the other methods send data as the body. */
    static Request buildRequest(RequestTaskParams task) throws Exception {
        // A null or empty method means GET, and any case is accepted: "post" becomes "POST".
        String method = TextUtils.isEmpty(task.method) ? "GET" : task.method.toUpperCase();
        // HttpUrl.get throws on a url it cannot parse; addTask catches that and answers with a
        // failure.
        HttpUrl.Builder url = HttpUrl.get(task.url).newBuilder();
        Request.Builder builder = new Request.Builder();
        // The body is typed as JSON unless a header named content-type, in any letter case,
        // overrides it.
        String contentType = "application/json";
        if (task.header != null) {
            for (Iterator<String> keys = task.header.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // header() replaces any earlier value of the same name, so each key in the JSON
                // yields exactly one header.
                builder.header(key, task.header.optString(key));
                if ("content-type".equalsIgnoreCase(key)) {
                    contentType = task.header.optString(key);
                }
            }
        }
        RequestBody body = null;
        if ("GET".equals(method) || "HEAD".equals(method)) {
            // Only a JSONObject becomes the query: {"a":1,"b":"x"} adds ?a=1&b=x, while a string
            // or an array is ignored for GET and HEAD.
            if (task.data instanceof JSONObject) {
                JSONObject data = (JSONObject) task.data;
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    url.addQueryParameter(key, data.optString(key));
                }
            }
        } else {
            // The body text is data's toString, so a JSONObject is sent as its JSON text and null
            // is sent as an empty body; with base64 set, the text is decoded to raw bytes first.
            String text = task.data == null ? "" : task.data.toString();
            byte[] bytes = task.base64 ? Base64.decode(text, Base64.DEFAULT) : text.getBytes(StandardCharsets.UTF_8);
            // MediaType.parse returns null for a content type it cannot parse, and the body then
            // carries no type.
            body = RequestBody.create(MediaType.parse(contentType), bytes);
        }
        return builder.url(url.build()).method(method, body).build();
    }

    /**
     * Builds the failure payload; if put throws, the empty catch leaves the object without the
     * key.
     */
    private static JSONObject error(String message) {
        JSONObject data = new JSONObject();
        try {
            data.put("exception", message);
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Status 0 means success and 1 means failure; the callback runs on the handler's thread, never
     * on the network thread.
     */
    private void answer(final RequestTaskParams task, final int status, final JSONObject data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.callback.onResult(AbsModule.packageResultData("request", status, data));
            }
        });
    }
}
