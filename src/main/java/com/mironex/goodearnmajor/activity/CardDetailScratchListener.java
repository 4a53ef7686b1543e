/*
 * Drives the first scratch card of CardDetailActivity. When scratch progress passes 40 percent,
 * the whole cover is cleared. On completion it plays the opened-prize animation and, if the
 * activity reports the scratch complete, shows the dialog and requests the prize.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import com.mironex.goodearnmajor.views.ScratchView;

class CardDetailScratchListener implements ScratchView.ScratchListener {
    final CardDetailActivity activity;

    CardDetailScratchListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScratchComplete(View p1) {
        activity.animateOpenedPrizes();

        if (activity.isScratchComplete()) {
            activity.showCustomDialog();
            activity.requestPrize();
        }
    }

    @Override
    public void onProgress(int percent) {
        // reveal the rest of the card once enough has been scratched
        if (percent > 40) {
            // A report of exactly 40 keeps the cover, and 41 is the first value that clears it.
            activity.scratchView.clear();
        }
    }
}
