package com.vallavan.lib.minigame.view.dialog;

import android.view.View;

/**
 * The dialog's main button: the dialog opens with its coins added, so the button confirms and
 * closes it.
 */
class VideoButtonClickListener implements View.OnClickListener {
    final CustomCoinDialog dialog;

    VideoButtonClickListener(CustomCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.exit();
    }
}
