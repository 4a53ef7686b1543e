/*
 * Receives the title and message from a coin request and posts a ToastShowRunnable to the
 * main-thread handler, so the toast is shown from the main thread.
 */
package com.vallavan.lib.leto.api.ad;

final class TaskResultCallback implements CoinRequestUtil.CoinCallback {
    final VideoAdCompleteRunnable owner;

    TaskResultCallback(VideoAdCompleteRunnable videoAdCompleteRunnable) {
        this.owner = videoAdCompleteRunnable;
    }

    @Override
    public final void onCoinResult(String str, String str2) {
        MainThreadPoster.getHandler().post(new ToastShowRunnable(this, str, str2));
    }
}
