/*
 * Handles the dialog's secondary button, using the dialog's _highCoin flag to choose between
 * closing and the plain coin grant without a video.
 */
package com.vallavan.lib.minigame.view.dialog;

import android.view.View;

/**
 * The dialog's second button: collects the coins without a video, or (high coin) closes.
 */
class AuxButtonClickListener implements View.OnClickListener {
    final CustomCoinDialog dialog;

    AuxButtonClickListener(CustomCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog._highCoin) {
            dialog.exit();
        } else {
            dialog.preAddCoin();
        }
    }
}
