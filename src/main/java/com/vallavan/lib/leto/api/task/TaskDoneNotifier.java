/*
 * Runs on the handler and forwards the given JSON to the page container as the onDownloadTaskDone
 * event. Unlike the other notifiers, it holds the manager directly rather than a DownloadCallback.
 */
package com.vallavan.lib.leto.api.task;

import android.app.Activity;
import android.content.Context;

import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;

import org.json.JSONObject;

final class TaskDoneNotifier implements Runnable {
    final JSONObject data;
    final DownloadTaskManager manager;

    TaskDoneNotifier(DownloadTaskManager manager, JSONObject data) {
        this.manager = manager;
        this.data = data;
    }

    @Override
    public final void run() {
        Context context = manager.context;
        // Delivery is skipped for a null context or a destroyed activity. The context must be an
        // Activity, and either a container or a container provider, or a cast fails.
        if (context != null && !((Activity) context).isDestroyed()) {
            ILetoContainer letoContainer = null;
            if (context instanceof ILetoContainer) {
                letoContainer = (ILetoContainer) context;
            } else {
                letoContainer = ((ILetoContainerProvider) context).getLetoContainer();
            }
            letoContainer.notifyServiceSubscribeHandler("onDownloadTaskDone", data.toString(), 0);
        }
    }
}
