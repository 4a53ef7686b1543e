/*
 * Draws three dots in a row, each pulsing in size. onCreateAnimators builds one repeating animator
 * per dot, and each animator writes into scales through a DotScaleListener. draw reads scales on
 * every frame to size each circle.
 */
package com.pelnefen.game.base.view.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.pelnefen.game.base.view.avi.Indicator;

import java.util.ArrayList;

public final class ScaleDotsIndicator extends Indicator {

    /**
     * Holds the current scale factor of each dot. It starts at 1 so the dots draw at full size
     * before any animator runs.
     */
    float[] scales = {1, 1, 1};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The row is three diameters plus two 4-pixel gaps, so 6r + 8 equals the smaller side. For
        // a 100x100 view, r = 92 / 6 ≈ 15.33.
        float radius = (Math.min(getWidth(), getHeight()) - 8) / 6f;
        // This x is the centre of the first dot: one diameter plus one gap left of the view's
        // centre, which puts the middle dot at the centre. getWidth() / 2 is integer division.
        float x = getWidth() / 2 - (radius * 2 + 4);
        float y = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(x + radius * 2 * i + 4 * i, y);
            // Scaling after the translate shrinks each circle about its own centre rather than
            // about the canvas origin.
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // The staggered start delays make the dots shrink to 0.3 and grow back one after another,
        // each on a 750 ms cycle.
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, new DotScaleListener(this, i));
            animators.add(scaleAnim);
        }
        return animators;
    }
}
