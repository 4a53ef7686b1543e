/*
 * Handles the second scratch card of CardDetailActivity, scratchView2. Over 40 percent scratched
 * clears its cover. On completion it plays no animation, and only when the activity reports the
 * scratch complete does it show the dialog and request the prize.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import com.mironex.goodearnmajor.views.ScratchView;

class CardDetailScratchSimpleListener implements ScratchView.ScratchListener {
    final CardDetailActivity activity;

    CardDetailScratchSimpleListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScratchComplete(View p1) {
        if (activity.isScratchComplete()) {
            activity.showCustomDialog();
            activity.requestPrize();
        }
    }

    @Override
    public void onProgress(int percent) {
        // reveal the rest of the card once enough has been scratched
        if (percent > 40) {
            // Only scratchView2 is cleared here, and a progress value of 40 itself leaves the
            // cover in place.
            activity.scratchView2.clear();
        }
    }
}
