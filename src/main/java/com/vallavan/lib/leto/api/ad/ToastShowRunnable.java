/*
 * Shows a CoinToast with the title and message of a coin result. It reaches the module's context
 * through the callback, then its VideoAdCompleteRunnable, then that runnable's event listener.
 */
package com.vallavan.lib.leto.api.ad;

import com.vallavan.lib.leto.widget.CoinToast;

final class ToastShowRunnable implements Runnable {
    final TaskResultCallback callback;
    final String title;
    final String message;

    ToastShowRunnable(TaskResultCallback taskResultCallback, String title, String message) {
        this.callback = taskResultCallback;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        CoinToast.show(callback.owner.eventListener.module.mContext, title, message);
    }
}
