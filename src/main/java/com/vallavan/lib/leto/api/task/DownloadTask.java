/*
 * Mutable state of one download: request inputs, the caller's callback and call, and the progress
 * counters that DownloadCallback updates per chunk.
 */
package com.vallavan.lib.leto.api.task;

import com.vallavan.lib.leto.interfaces.IApiCallback;

import okhttp3.Call;

import org.json.JSONObject;

public final class DownloadTask {
    public int taskId;

    public String url;

    public String filePath;

    public JSONObject header;

    public IApiCallback callback;

    public Call call;

    public long progress;

    public long totalBytesWritten;

    public long totalBytesExpected;
}
