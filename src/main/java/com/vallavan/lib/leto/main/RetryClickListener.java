/*
 * Handles the OK button of the error dialog. It reports the error to the listener as cancel does,
 * then calls the activity's onErrorConfirmed and dismisses the dialog, ignoring any exception from
 * dismiss.
 */
package com.vallavan.lib.leto.main;

import android.view.View;

import com.pelnefen.game.base.dialog.ConfirmDialog;

final class RetryClickListener implements View.OnClickListener {
    final ErrorDialogRunnable parent;
    final ConfirmDialog dialog;

    RetryClickListener(final ErrorDialogRunnable errorDialogRunnable, final ConfirmDialog confirmDialog) {
        this.parent = errorDialogRunnable;
        this.dialog = confirmDialog;
    }

    public final void onClick (final View view) {
        if (parent.listener != null) {
            parent.listener.onError(parent.errorType, parent.extra);
        }
        parent.activity.onErrorConfirmed();
        try {
            dialog.dismiss();
        } catch (Exception ex) {
        }
    }
}
