/*
 * Close icon handler for the end page: calls onCancel on the listener when one is given, then
 * always dismisses the dialog.
 */
package com.vallavan.lib.leto.api.rewardedvideo.dialog;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
   final EndPageDialog dialog;
   final EndPageDialog.EndPageListener listener;

   DialogCloseListener(EndPageDialog dialog, EndPageDialog.EndPageListener listener) {
      this.dialog = dialog;
      this.listener = listener;
   }

   public final void onClick(View view) {
      if(this.listener != null) {
         this.listener.onCancel();
      }

      this.dialog.dialog.dismiss();
   }
}
