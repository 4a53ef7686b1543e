/*
 * Close icon handler for the web detail dialog: calls onCancel on the listener when one is given,
 * then always dismisses the dialog.
 */
package com.vallavan.lib.leto.api.rewardedvideo.dialog;

import android.view.View;

final class WebCloseClickListener implements View.OnClickListener {
   final WebDetailDialog owner;
   final WebDetailDialog.WebDialogListener listener;

   WebCloseClickListener(WebDetailDialog owner, WebDetailDialog.WebDialogListener listener) {
      this.owner = owner;
      this.listener = listener;
   }

   public final void onClick(View view) {
      if(this.listener != null) {
         this.listener.onCancel();
      }

      this.owner.dialog.dismiss();
   }
}
