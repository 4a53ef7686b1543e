/*
 * Click handler that closes a dialog shown by the mine screen. It only dismisses the dialog it was
 * given and changes nothing in the fragment.
 */
package com.mironex.goodearnmajor.fragment;

import android.app.Dialog;
import android.view.View;

class MineDialogDismissListener implements View.OnClickListener {
  final Dialog dialog;

  final MineFragment fragment;

  MineDialogDismissListener(MineFragment paramMineFragment, Dialog paramDialog) {
    this.fragment = paramMineFragment;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView) {
    this.dialog.dismiss();
  }
}
