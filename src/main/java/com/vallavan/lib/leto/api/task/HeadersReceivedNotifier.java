/*
 * Runs on the handler and forwards the response-header JSON to the page container as the
 * onDownloadHeadersReceived event. Nothing is sent when the context is null or its activity is
 * destroyed.
 */
package com.vallavan.lib.leto.api.task;

import android.app.Activity;
import android.content.Context;

import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;

import org.json.JSONObject;

final class HeadersReceivedNotifier implements Runnable {
    final JSONObject data;
    final DownloadCallback owner;

    HeadersReceivedNotifier(DownloadCallback owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        Context context = owner.manager.context;
        // The context must be an Activity, or the cast throws. The container is the context itself
        // when it implements ILetoContainer; otherwise it comes from the context as a provider.
        if (context != null && !((Activity) context).isDestroyed()) {
            ILetoContainer letoContainer = null;
            if (context instanceof ILetoContainer) {
                letoContainer = (ILetoContainer) context;
            } else {
                letoContainer = ((ILetoContainerProvider) context).getLetoContainer();
            }
            letoContainer.notifyServiceSubscribeHandler("onDownloadHeadersReceived", data.toString(), 0);
        }
    }
}
