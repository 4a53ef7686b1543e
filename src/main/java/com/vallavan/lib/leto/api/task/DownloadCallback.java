/*
 * Receives the outcome of one OkHttp download call and turns it into page events and a final
 * result for one DownloadTask. On failure it posts an error notifier. On a response it first posts
 * the headers as JSON, then streams the body into the file resolved from tempPath, updating the
 * task's counters and posting a progress event per chunk. It finishes by posting either a failure
 * or a completion finisher. Every notification goes through the manager's handler, so they run on
 * that handler's thread in the order posted.
 */
package com.vallavan.lib.leto.api.task;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DownloadCallback implements Callback {
    final DownloadTaskManager manager;
    final DownloadTask task;
    /**
     * Path handed back to the page as tempFilePath; the bytes themselves go to the file that the
     * manager's config resolves it to.
     */
    final String tempPath;

    DownloadCallback(DownloadTaskManager manager, DownloadTask task, String tempPath) {
        this.manager = manager;
        this.task = task;
        this.tempPath = tempPath;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        JSONObject data = new JSONObject();
        try {
            data.put("exception", e != null ? e.getMessage() : "download onFailure");
        } catch (Exception el) {
            LetoTrace.w("Page", "download failed, assemble exception message to json error!");
        }
        // Posting moves the result to the handler's thread, where DownloadErrorNotifier reports
        // result code 1 and removes the task.
        manager.handler.post(new DownloadErrorNotifier(this, data));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        IOException error = null;
        try {
            final JSONObject data = new JSONObject();
            final JSONObject header = new JSONObject();
            try {
                Map<String, List<String>> map = response.headers().toMultimap();
                for (String key : map.keySet()) {
                    List<String> values = map.get(key);
                    // Repeated headers become a JSON array, for example two Set-Cookie values give
                    // ["a","b"]. A single value stays a plain string, and a name with no values is
                    // left out.
                    if (values.size() > 1) {
                        JSONArray array = new JSONArray();
                        for (String v : values) {
                            array.put(v);
                        }
                        header.put(key, array);
                    } else if (values.size() > 0) {
                        String v = values.get(0);
                        header.put(key, v);
                    }
                }
                data.put("header", header);
            } catch (Exception e) {
                LetoTrace.w("Page", "download failed, assemble exception message to json error!");
            }
            // This is posted before any body byte is read, so on the handler it runs ahead of
            // every progress event. It is posted even if building the header JSON failed, in which
            // case data lacks "header".
            manager.handler.post(new HeadersReceivedNotifier(this, data));

            // resolve real path
            final String realPath = manager.config.resolveRealPath(manager.context, tempPath);
            final File dest = new File(realPath);
            inputStream = response.body().byteStream();
            outputStream = new FileOutputStream(dest);
            // contentLength is -1 when the server sends no length. That keeps progress at 0 and
            // also turns off the short-body check below.
            task.totalBytesExpected = response.body().contentLength();

            byte[] buffer = new byte[4096];
            while (true) {
                int count = inputStream.read(buffer);
                if (count < 0) {
                    break;
                }
                outputStream.write(buffer, 0, count);

                // notify download progress
                task.totalBytesWritten += count;
                // Whole percent from float division. Example: 2048 of 8192 bytes gives 25. With no
                // length given (-1) it stays 0.
                task.progress = task.totalBytesExpected > 0 ? (long) ((float) task.totalBytesWritten / task.totalBytesExpected * 100) : 0;
                // A fresh object per chunk makes each posted event a snapshot: later chunks change
                // the task fields, not events already queued.
                final JSONObject progressData = new JSONObject();
                try {
                    progressData.put("progress", task.progress);
                    progressData.put("totalBytesWritten", task.totalBytesWritten);
                    progressData.put("totalBytesExpectedToWrite", task.totalBytesExpected);
                    progressData.put("taskId", task.taskId);
                } catch (Exception e) {
                    LetoTrace.w("Page", "download failed, assemble exception message to json error!");
                }
                manager.handler.post(new ProgressNotifier(this, progressData));
            }
            outputStream.flush();
        } catch (IOException ioException) {
            error = ioException;
        } finally {
            // This runs both on success and after an IOException, so the file is closed before the
            // outcome is posted.
            IOUtil.closeAll(inputStream, outputStream);
        }
        // A file that could not be written, or a body that broke off or came shorter than
        // contentLength, for example after removeTask cancels the call, reports failure.
        // Otherwise the HTTP status is passed on as is.
        if (error != null || task.totalBytesWritten < task.totalBytesExpected) {
            // task cancelled or broken off
            JSONObject result = new JSONObject();
            try {
                result.put("errMsg", "下载任务取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            manager.handler.post(new DownloadFailureFinisher(this, result));
        } else {
            // task finished
            int statusCode = response.code();
            // Result code 0 goes out with any status, 404 included, since only the error and the
            // byte count decide failure.
            manager.handler.post(new DownloadCompleteFinisher(this, statusCode));
        }
    }
}
