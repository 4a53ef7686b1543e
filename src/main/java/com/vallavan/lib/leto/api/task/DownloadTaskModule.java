/*
 * Page-facing download API registered as DownloadTask_create and DownloadTask_abort. create parses
 * the JSON params into a DownloadTask and hands it to this module's own DownloadTaskManager. abort
 * cancels by id. The constructor gives the manager the context, the shared handler and the app
 * config, which the callbacks later use to post events and resolve file paths.
 */
package com.vallavan.lib.leto.api.task;

import android.content.Context;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;

import org.json.JSONObject;

@LetoApi(names = {"DownloadTask_create", "DownloadTask_abort"})
public final class DownloadTaskModule extends AbsModule {
    // Each module instance owns its manager, unlike RequestTaskModule, which shares a singleton.
    DownloadTaskManager taskManager = new DownloadTaskManager();

    public DownloadTaskModule(Context context, AppConfig appConfig) {
        super(context);
        taskManager.setContext(context);
        taskManager.setHandler(HANDLER);
        taskManager.setConfig(appConfig);
    }

    public final void abort(String callbackId, String jsonParams, IApiCallback apiCallback) {
        // If the params fail to parse, taskId stays 0, cancelTask(0) is still called, and result
        // code 0 is still reported.
        int taskId = 0;
        try {
            final JSONObject arg = new JSONObject(jsonParams);
            taskId = arg.optInt("taskId");
        } catch (Exception e) {
            LetoTrace.w("JsApi", "DownloadTask_abort parse params exception: " + e.getMessage());
        }
        taskManager.cancelTask(taskId);
        apiCallback.onResult(packageResultData(callbackId, 0, null));
    }

    public final void create(String callbackId, String jsonParams, IApiCallback apiCallback) {
        // These defaults survive a parse failure: an empty URL, null header and file path, and id
        // 0.
        String url = "";
        JSONObject header = null;
        String filePath = null;
        int taskId = 0;
        try {
            final JSONObject arg = new JSONObject(jsonParams);
            url = arg.optString("url");
            header = arg.optJSONObject("header");
            filePath = arg.optString("filePath");
            taskId = arg.optInt("taskId");
        } catch (Exception e) {
            LetoTrace.w("Page", "downloadFile parse params exception: " + e.getMessage());
        }

        DownloadTask taskInfo = new DownloadTask();
        taskInfo.taskId = taskId;
        taskInfo.url = url;
        taskInfo.filePath = filePath;
        taskInfo.header = header;
        taskInfo.callback = apiCallback;
        // create sends no reply of its own; the final result reaches the page later through
        // taskInfo.callback.
        taskManager.addTask(taskInfo);
    }

    @Override
    public final void onDestroy() {
        HANDLER.removeCallbacksAndMessages(this);
        this.taskManager = null;
    }
}
