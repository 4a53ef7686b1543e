/*
 * Stores each frame of an integer animation into one slot of a BallSpinFadeLoaderIndicator's
 * alphas array, then requests a redraw so the indicator paints the new alpha.
 */
package com.pelnefen.game.base.view.avi.indicators;

import android.animation.ValueAnimator;

final
class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BallSpinFadeLoaderIndicator indicator;
    final int             index;

    AlphaUpdateListener(BallSpinFadeLoaderIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects the animator to yield Integer values; a float-valued animator would
        // throw ClassCastException here.
        indicator.alphas[index] = (Integer) animation.getAnimatedValue();
        indicator.postInvalidate();
    }
}
