/*
 * Click handler for a login dialog's confirm button: it sets termsAccepted on the given
 * LoginActivity to true, then dismisses the dialog.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Dialog;
import android.view.View;

class LoginDialogConfirmListener implements View.OnClickListener {

    final LoginActivity loginActivity;
    final Dialog dialog;

    LoginDialogConfirmListener(LoginActivity activity, Dialog dialog) {
        this.loginActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        loginActivity.termsAccepted = true;
        dialog.dismiss();
    }
}
