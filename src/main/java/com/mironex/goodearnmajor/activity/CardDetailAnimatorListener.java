/*
 * Waits for the end of a frame animation in CardDetailActivity, then hides its animImage and opens
 * the reward dialog. The start event does nothing.
 */
package com.mironex.goodearnmajor.activity;

import android.view.View;

import com.mironex.goodearnmajor.utils.FrameAnimationDrawable;

class CardDetailAnimatorListener implements FrameAnimationDrawable.FrameAnimationListener {
    final CardDetailActivity activity;

    CardDetailAnimatorListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        activity.animImage.setVisibility(View.GONE);
        activity.showRewardDialog();
    }
}
