/*
 * Stores each frame of a float animation into one slot of a BallSpinFadeLoaderIndicator's
 * scaleFloats array, then requests a redraw.
 */
package com.pelnefen.game.base.view.avi.indicators;

import android.animation.ValueAnimator;

final
class ScaleFloatListener implements ValueAnimator.AnimatorUpdateListener {
    final BallSpinFadeLoaderIndicator indicator;
    final int index;

    ScaleFloatListener(BallSpinFadeLoaderIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects Float values; the index must stay within scaleFloats.
        indicator.scaleFloats[index] = (float) animation.getAnimatedValue();
        indicator.postInvalidate();
    }
}
