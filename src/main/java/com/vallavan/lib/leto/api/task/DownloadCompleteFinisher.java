/*
 * Runs on the manager's handler after a complete body. It reports result code 0 with the HTTP
 * status and tempFilePath to the task's callback, then removes the task.
 */
package com.vallavan.lib.leto.api.task;

import com.vallavan.lib.leto.api.AbsModule;

import org.json.JSONException;
import org.json.JSONObject;

final class DownloadCompleteFinisher implements Runnable {
    final int statusCode;
    final DownloadCallback owner;

    DownloadCompleteFinisher(DownloadCallback owner, int statusCode) {
        this.owner = owner;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        final JSONObject data = new JSONObject();
        try {
            data.put("statusCode", statusCode);
            // The page gets tempPath, not the resolved real path the bytes were written to.
            data.put("tempFilePath", owner.tempPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.task.callback.onResult(AbsModule.packageResultData("downloadFile", 0, data));
        // remove from tasks list
        owner.manager.removeTask(owner.task.taskId);
    }
}
