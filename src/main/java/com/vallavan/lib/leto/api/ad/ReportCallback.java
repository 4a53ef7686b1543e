/*
 * Receives the coin request result and posts a ToastTask to the main thread to show it.
 */
package com.vallavan.lib.leto.api.ad;

final class ReportCallback implements CoinRequestUtil.CoinCallback {
   final AdCloseTask task;

   ReportCallback(AdCloseTask task) {
      this.task = task;
   }

   public final void onCoinResult(String key, String value) {
      MainThreadPoster.getHandler().post(new ToastTask(this, key, value));
   }
}
