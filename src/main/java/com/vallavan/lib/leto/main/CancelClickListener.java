/*
 * Handles the cancel button of the dialog built by ErrorDialogRunnable. It reports the error type
 * and extra text to the listener, if there is one, and then dismisses the dialog.
 */
package com.vallavan.lib.leto.main;

import android.view.View;

import com.pelnefen.game.base.dialog.ConfirmDialog;

final class CancelClickListener implements View.OnClickListener {
    final ErrorDialogRunnable parent;
    final ConfirmDialog dialog;

    CancelClickListener(final ErrorDialogRunnable parent, final ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public final void onClick(final View view) {
        if (this.parent.listener != null) {
            this.parent.listener.onError(this.parent.errorType, this.parent.extra);
        }
        // Any exception from dismiss is ignored, so the click handler itself never throws.
        try {
            this.dialog.dismiss();
        } catch (Exception ex) {
        }
    }
}
