/*
 * Same main-thread steps as LoadedNotifyTask, reached from VideoAdListener.onAdLoaded: notify the
 * game service of the load, then call showIfNeeded.
 */
package com.vallavan.lib.leto.api.ad;

final class LoadedTask implements Runnable {
   final VideoAdListener listener;

   LoadedTask(VideoAdListener listener) {
      this.listener = listener;
   }

   public final void run() {
      this.listener.module.notifyServiceSubscribeHandler("onAppRewardedVideoAdLoad", "{}");
      this.listener.module.showIfNeeded();
   }
}
