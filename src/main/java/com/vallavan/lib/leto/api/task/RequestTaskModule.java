/*
 * Page-facing HTTP request API registered as RequestTask_create and RequestTask_abort, backed by
 * the shared RequestTaskManager singleton. Each constructor call sets that singleton's context and
 * handler, so the module built last decides both. create parses the JSON params into
 * RequestTaskParams and hands them over; abort cancels by id and replies success at once.
 */
package com.vallavan.lib.leto.api.task;

import android.content.Context;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;

import org.json.JSONObject;

@LetoApi(names = {"RequestTask_create", "RequestTask_abort"})
public final class RequestTaskModule extends AbsModule {

    public RequestTaskModule(Context context) {
        super(context);
        RequestTaskManager.getInstance().setContext(context);
        RequestTaskManager.getInstance().setHandler(HANDLER);
    }

    public final void abort(String callbackId, String jsonParams, IApiCallback apiCallback) {
        // If parsing fails, taskId stays 0, cancelTask(0) still runs, and result code 0 is still
        // sent.
        int taskId = 0;
        try {
            final JSONObject arg = new JSONObject(jsonParams);
            taskId = arg.optInt("taskId");
        } catch (Exception e) {
            LetoTrace.w("JsApi", "UploadTask_abort parse params exception: " + e.getMessage());
        }

        RequestTaskManager.getInstance().cancelTask(taskId);
        apiCallback.onResult(packageResultData(callbackId, 0, null));
    }

    public final void create(String callbackId, String jsonParams, IApiCallback apiCallback) {
        // These defaults remain if parsing fails: an empty URL and method, "text" as the response
        // type, no body, and id 0.
        String url = "",
                method = "",
                responseType = "text";
        JSONObject header = null, letoOpts = null;
        Object data = null;
        boolean base64 = false;
        int taskId = 0;
        try {
            final JSONObject arg = new JSONObject(jsonParams);
            url = arg.optString("url");
            method = arg.optString("method");
            header = arg.optJSONObject("header");
            // The "text" fallback applies only when the key is missing; the earlier default guards
            // the parse-failure path.
            responseType = arg.optString("responseType", "text");
            // opt keeps the body as whatever JSON type the page sent, such as a string, an object
            // or an array, instead of forcing it to a string.
            data = arg.opt("data");
            taskId = arg.optInt("taskId");
            base64 = arg.optBoolean("base64", false);
            letoOpts = arg.optJSONObject("letoOpts");
        } catch (Exception e) {
            LetoTrace.w("JsApi", "parse params exception: " + e.getMessage());
        }

        RequestTaskParams taskInfo = new RequestTaskParams();
        taskInfo.taskId = taskId;
        taskInfo.url = url;
        taskInfo.method = method;
        taskInfo.data = data;
        taskInfo.header = header;
        taskInfo.base64 = base64;
        taskInfo.responseType = responseType;
        taskInfo.callback = apiCallback;
        taskInfo.letoOpts = letoOpts;

        // create sends no reply itself; the callback travels inside taskInfo for the manager to
        // use.
        RequestTaskManager.getInstance().addTask(taskInfo);
    }
}
