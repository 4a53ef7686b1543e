/*
 * Tap on the detail dialog's image: calls onConfirm on the listener when one is given, and leaves
 * the dialog open.
 */
package com.vallavan.lib.leto.api.rewardedvideo.dialog;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
   final WebDetailDialog owner;
   final WebDetailDialog.WebDialogListener listener;

   ImageClickListener(WebDetailDialog owner, WebDetailDialog.WebDialogListener listener) {
      this.owner = owner;
      this.listener = listener;
   }

   public final void onClick(View view) {
      if(this.listener != null) {
         this.listener.onConfirm();
      }

   }
}
