/*
 * Destroys the task fragment's adView, if one is set, each time the dialog it listens to is
 * dismissed, by any route.
 */
package com.mironex.goodearnmajor.fragment;

import android.content.DialogInterface;

class AdDestroyOnDismissListener implements DialogInterface.OnDismissListener {
    final TaskFragment fragment;

    AdDestroyOnDismissListener(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    public void onDismiss(DialogInterface dialog) {
        if (this.fragment.adView != null) {
            this.fragment.adView.destroy();
        }
    }
}
