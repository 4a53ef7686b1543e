/*
 * Page body handler for the end page: calls onConfirm on the listener when one is given, then
 * always dismisses the dialog, the same steps as the button.
 */
package com.vallavan.lib.leto.api.rewardedvideo.dialog;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener {
   final EndPageDialog dialog;
   final EndPageDialog.EndPageListener listener;

   SecondaryClickListener(EndPageDialog dialog, EndPageDialog.EndPageListener listener) {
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
