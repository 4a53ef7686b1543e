/*
 * On a click, dismisses the dialog given at construction and then destroys the task fragment's
 * adView if it is not null.
 */
package com.mironex.goodearnmajor.fragment;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final Dialog dialog;
    final TaskFragment fragment;

    DialogCloseClickListener(TaskFragment taskFragment, Dialog dialog) {
        this.fragment = taskFragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.fragment.adView != null) {
            this.fragment.adView.destroy();
        }
    }
}
