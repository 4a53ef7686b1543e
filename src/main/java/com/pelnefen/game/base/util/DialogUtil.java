/*
 * Keeps at most one loading dialog in a static field. Showing a new one always dismisses the old
 * one first, and dismissing clears the field. The error dialog is not tracked and stays until the
 * user taps OK.
 */
package com.pelnefen.game.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The SDK's one loading dialog (a new one replaces the one showing), and a plain error dialog. A
 * dialog needs an activity; given another context, nothing is shown.
 */
public class DialogUtil {
    /**
     * Null whenever no loading dialog is tracked; it is set only after show returns.
     */
    private static Dialog loading;

    public static void showDialog(Context context, String msg) {
        showDialog(context, true, msg);
    }

    public static void showDialog(Context context, boolean cancelable, String msg) {
        // Dismissed before the context check, so a call with a non-activity context still removes
        // the previous dialog.
        dismissDialog();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        // cancelable decides only whether the back key closes it; touches outside never do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loading = dialog;
    }

    public static boolean isShowing() {
        return loading != null && loading.isShowing();
    }

    public static void dismissDialog() {
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }
    }

    public static void showErrorDialog(Context context, String msg) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // A null listener lets the OK button simply close the dialog.
        new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
