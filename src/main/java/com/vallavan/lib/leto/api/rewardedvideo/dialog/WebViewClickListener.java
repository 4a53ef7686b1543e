/*
 * Tap on the detail dialog's web view: calls onConfirm on the listener when one is given, and
 * leaves the dialog open.
 */
package com.vallavan.lib.leto.api.rewardedvideo.dialog;

import android.view.View;

final class WebViewClickListener implements View.OnClickListener {
   final WebDetailDialog owner;
   final WebDetailDialog.WebDialogListener listener;

   WebViewClickListener(WebDetailDialog owner, WebDetailDialog.WebDialogListener listener) {
      this.owner = owner;
      this.listener = listener;
   }

   public final void onClick(View view) {
      if(this.listener != null) {
         this.listener.onConfirm();
      }

   }
}
