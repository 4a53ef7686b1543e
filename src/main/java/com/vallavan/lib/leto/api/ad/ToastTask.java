/*
 * Shows the coin result key and value as a CoinToast. The module context is reached through the
 * report callback, its close task and that task's listener.
 */
package com.vallavan.lib.leto.api.ad;

import com.vallavan.lib.leto.widget.CoinToast;

final class ToastTask implements Runnable {
   final ReportCallback report;
   final String key;
   final String value;

   ToastTask(ReportCallback report, String key, String value) {
      this.report = report;
      this.key = key;
      this.value = value;
   }

   public final void run() {
      CoinToast.show(this.report.task.listener.module.mContext, this.key, this.value);
   }
}
