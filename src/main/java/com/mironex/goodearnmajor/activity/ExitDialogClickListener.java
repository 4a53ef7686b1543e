/*
 * Handles the exit choice of a LoginActivity dialog: it clears termsAccepted, dismisses the dialog
 * and then finishes the activity.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Dialog;
import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;
    final Dialog dialog;

    ExitDialogClickListener(LoginActivity loginActivity, Dialog dialog) {
        this.loginActivity = loginActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.loginActivity.termsAccepted = false;
        this.dialog.dismiss();
        this.loginActivity.finish();
    }
}
