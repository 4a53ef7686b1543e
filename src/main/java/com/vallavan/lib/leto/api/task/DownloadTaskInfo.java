/*
 * Plain holder of a task's id, URL, file path, headers, callback, call, HTTP method and body data,
 * with no behavior of its own.
 */
package com.vallavan.lib.leto.api.task;

import com.vallavan.lib.leto.interfaces.IApiCallback;

import okhttp3.Call;

import org.json.JSONObject;

public final class DownloadTaskInfo {
    public int taskId;

    public String url;

    public String filePath;

    public JSONObject header;

    public IApiCallback callback;

    public Call call;

    public String method;

    public JSONObject data;

}
