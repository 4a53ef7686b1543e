package com.vallavan.lib.leto.api.task;

import com.vallavan.lib.leto.api.AbsModule;

import org.json.JSONObject;

final class DownloadErrorNotifier implements Runnable {
    final JSONObject data;
    final DownloadCallback owner;

    DownloadErrorNotifier(DownloadCallback owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        // Delivers result code 1 with the failure message to the task's callback, then frees the
        // task's slot.
        owner.task.callback.onResult(AbsModule.packageResultData("downloadFile", 1, data));
        owner.manager.removeTask(owner.task.taskId);
    }
}
