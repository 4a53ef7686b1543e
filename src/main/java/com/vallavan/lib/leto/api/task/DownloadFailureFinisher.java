/*
 * Runs on the manager's handler when a download broke off or failed to write. It reports result
 * code 1 with the prepared errMsg to the task's callback, then removes the task.
 */
package com.vallavan.lib.leto.api.task;

import com.vallavan.lib.leto.api.AbsModule;

import org.json.JSONObject;

final class DownloadFailureFinisher implements Runnable {
    final JSONObject data;
    final DownloadCallback owner;

    DownloadFailureFinisher(DownloadCallback owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        owner.task.callback.onResult(AbsModule.packageResultData("downloadFile", 1, data));
        // remove from tasks list
        owner.manager.removeTask(owner.task.taskId);
    }
}
