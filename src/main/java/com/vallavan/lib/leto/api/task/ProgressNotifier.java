/*
 * Runs on the handler and forwards one progress snapshot, holding progress, totalBytesWritten,
 * totalBytesExpectedToWrite and taskId, to the page container as onDownloadProgressUpdate.
 */
package com.vallavan.lib.leto.api.task;

import android.app.Activity;
import android.content.Context;

import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;

import org.json.JSONObject;

final class ProgressNotifier implements Runnable {
    final JSONObject data;
    final DownloadCallback owner;

    ProgressNotifier(DownloadCallback owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        Context context = owner.manager.context;
        // Delivery is skipped for a null context or a destroyed activity. The context must be an
        // Activity, and must be either a container or a container provider, or a cast fails.
        if (context != null && !((Activity) context).isDestroyed()) {
            ILetoContainer letoContainer = null;
            if (context instanceof ILetoContainer) {
                letoContainer = (ILetoContainer) context;
            } else {
                letoContainer = ((ILetoContainerProvider) context).getLetoContainer();
            }
            letoContainer.notifyServiceSubscribeHandler("onDownloadProgressUpdate", data.toString(), 0);
        }
    }
}
