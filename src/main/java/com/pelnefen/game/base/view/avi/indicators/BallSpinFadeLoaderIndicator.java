/*
 * Draws COUNT balls evenly round a circle, each with its own pair of endless 1000 ms animators:
 * one scales it from 1 to 0.4 and back, the other takes its alpha from 255 to 77 and back. The
 * pair for ball i starts i*120 ms late, so the dip moves round the ring. draw reads scaleFloats[i]
 * and alphas[i] for ball i, and each listener is given this indicator and its ball's index.
 */
package com.pelnefen.game.base.view.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.pelnefen.game.base.view.avi.Indicator;

import java.util.ArrayList;

/**
 * Eight balls on a circle; each in turn shrinks to 0.4 and fades to 30% and back, so that the
 * fading runs round the circle.
 */
public class BallSpinFadeLoaderIndicator extends Indicator {
    static final int COUNT = 8;

    float[] scaleFloats = {1, 1, 1, 1, 1, 1, 1, 1};
    int[] alphas = {255, 255, 255, 255, 255, 255, 255, 255};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Example: a width of 100 gives a radius of 10, so ball centres sit 40 px from the middle
        // (100/2 - 10); getWidth() / 2 is integer division.
        float radius = getWidth() / 10f;
        for (int i = 0; i < COUNT; i++) {
            double angle = Math.PI * 2 * i / COUNT;
            canvas.save();
            canvas.translate((float) (getWidth() / 2 + (getWidth() / 2 - radius) * Math.cos(angle)),
                    (float) (getHeight() / 2 + (getHeight() / 2 - radius) * Math.sin(angle)));
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        for (int i = 0; i < COUNT; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.4f, 1);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(i * 120);
            addUpdateListener(scaleAnim, new ScaleFloatListener(this, i));

            ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 77, 255);
            alphaAnim.setDuration(1000);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.setStartDelay(i * 120);
            addUpdateListener(alphaAnim, new AlphaUpdateListener(this, i));
            animators.add(scaleAnim);
            animators.add(alphaAnim);
        }
        return animators;
    }
}
