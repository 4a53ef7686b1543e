/*
 * Builds and shows a confirm dialog for a download JumpError. The message is picked by error type.
 * Cancel and OK go to CancelClickListener and RetryClickListener, which read this runnable's
 * listener, error type and extra text. The runnable itself carries no threading; it is meant to be
 * run where dialogs may be shown.
 */
package com.vallavan.lib.leto.main;

import android.content.Context;

import com.vallavan.lib.leto.Leto;
import com.pelnefen.game.base.dialog.ConfirmDialog;
import com.pelnefen.game.base.listener.IDownloadListener;
import com.pelnefen.game.base.listener.JumpError;
import com.pelnefen.game.base.util.MResource;

final class ErrorDialogRunnable implements Runnable {
    final LetoDownloadActivity activity;
    final Context context;
    final JumpError errorType;
    final IDownloadListener listener;
    final String extra;

    ErrorDialogRunnable(final LetoDownloadActivity activity, final Context context, final JumpError error, final IDownloadListener listener, final String extra) {
        this.activity = activity;
        this.context = context;
        this.errorType = error;
        this.listener = listener;
        this.extra = extra;
    }

    public final void run() {
        final ConfirmDialog dialog = new ConfirmDialog(this.context);
        // COMMON and any type without its own case fall to the default common-error message.
        switch (this.errorType) {
            default: {
                // Resource ids are looked up by name at run time through MResource rather than
                // through generated constants.
                dialog.setMessage(this.context.getString(MResource.getIdByName(this.context, "R.string.leto_error_jump_common_error")));
                break;
            }
            case TIMEOUT: {
                dialog.setMessage(this.context.getString(MResource.getIdByName(this.context, "R.string.leto_error_jump_timeout")));
                break;
            }
            case NOT_EXIST: {
                dialog.setMessage(this.context.getString(MResource.getIdByName(this.context, "R.string.leto_error_jump_game_not_exist")));
                break;
            }
            case NOT_CONNECT: {
                dialog.setMessage(this.context.getString(MResource.getIdByName(this.context, "R.string.leto_error_jump_connect_network_error")));
                break;
            }
            case BAD_ZIP: {
                dialog.setMessage(this.context.getString(MResource.getIdByName(this.context, "R.string.leto_error_zip_damaged")));
                break;
            }
        }
        dialog.setCancelListener(new CancelClickListener(this, dialog));
        dialog.setOkListener(new RetryClickListener(this, dialog));
        // The cancel label is set only when the last launch was not the root app; otherwise this
        // code sets no cancel text.
        if (!Leto.getInstance().lastLaunchIsRootApp()) {
            dialog.setCancelText(this.context.getString(MResource.getIdByName(this.context, "R.string.cancel")));
        }
        // An exception from show is ignored, so a failed dialog leaves no error and no listener
        // call.
        try {
            dialog.show();
        } catch (Exception ex) {
        }
    }
}
