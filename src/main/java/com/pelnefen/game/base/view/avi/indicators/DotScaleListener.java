/*
 * Stores each frame of a float animation as the scale of one dot in a ScaleDotsIndicator, then
 * requests a redraw.
 */
package com.pelnefen.game.base.view.avi.indicators;

import android.animation.ValueAnimator;

final
class DotScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final ScaleDotsIndicator indicator;
    final int index;

    DotScaleListener(ScaleDotsIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The index selects which of the three dots this listener drives, and it must stay below
        // scales.length.
        indicator.scales[index] = (float) animation.getAnimatedValue();
        indicator.postInvalidate();
    }
}
