/*
 * Action button handler for the end page: calls onConfirm on the listener when one is given, then
 * always dismisses the dialog.
 */
package com.vallavan.lib.leto.api.rewardedvideo.dialog;

import android.view.View;

final class PrimaryClickListener implements View.OnClickListener {
   final EndPageDialog dialog;
   final EndPageDialog.EndPageListener listener;

   PrimaryClickListener(EndPageDialog dialog, EndPageDialog.EndPageListener listener) {
      this.dialog = dialog;
      this.listener = listener;
   }

   public final void onClick(View view) {
      if(this.listener != null) {
         this.listener.onConfirm();
      }

      this.dialog.dialog.dismiss();
   }
}
