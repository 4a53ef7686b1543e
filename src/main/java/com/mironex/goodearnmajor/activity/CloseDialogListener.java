/*
 * Hides the dialog given at construction each time the view it is set on is clicked; hide keeps
 * the dialog for later showing.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
  final TakeCashActivity activity;
  final Dialog dialog;
  CloseDialogListener(TakeCashActivity takeCashActivity, Dialog dialog) {
    super();
    activity = takeCashActivity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.hide();
  }
  
}
