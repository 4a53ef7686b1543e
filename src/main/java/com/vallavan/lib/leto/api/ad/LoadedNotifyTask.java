/*
 * Main-thread step after a list-based load: tells the game service an ad loaded, then calls
 * showIfNeeded on the module.
 */
package com.vallavan.lib.leto.api.ad;

final class LoadedNotifyTask implements Runnable {
   final AdLoadCallback callback;

   LoadedNotifyTask(AdLoadCallback callback) {
      this.callback = callback;
   }

   public final void run() {
      this.callback.module.notifyServiceSubscribeHandler("onAppRewardedVideoAdLoad", "{}");
      this.callback.module.showIfNeeded();
   }
}
