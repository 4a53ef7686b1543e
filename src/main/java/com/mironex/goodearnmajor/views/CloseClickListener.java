/*
 * Handles the reward dialog's close tap. While clickCount is 1 the tap is ignored; otherwise it
 * raises the count, posts a one-second delayed message, calls onClose if a listener is set, and
 * dismisses.
 */
package com.mironex.goodearnmajor.views;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RewardDialog dialog;

    CloseClickListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.clickCount == 1) {
            return;
        }
        dialog.clickCount++;
        dialog.handler.sendEmptyMessageDelayed(0, 1000);
        if (dialog.listener != null) {
            dialog.listener.onClose();
        }
        dialog.dismiss();
    }
}
