/*
 * Waits for the page's answer to onAppHide, then posts a RewardedVideoStartTask to the main
 * thread, ignoring the returned value.
 */
package com.vallavan.lib.leto.api.ad;

import android.webkit.ValueCallback;

final class HideResultValueCallback implements ValueCallback {
    final HangBackgroundRunnable owner;

    HideResultValueCallback(HangBackgroundRunnable hangBackgroundRunnable) {
        this.owner = hangBackgroundRunnable;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        MainThreadPoster.getInstance().post(new RewardedVideoStartTask(this));
    }
}
