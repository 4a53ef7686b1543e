/*
 * Animates a loading indicator as a Drawable. The subclass draws each frame through draw(Canvas,
 * Paint) with one shared white, filled, anti-aliased Paint. It also builds its ValueAnimators in
 * onCreateAnimators and registers each animator's update listener with addUpdateListener. start()
 * builds the animators once, attaches the registered listeners and starts them; stop() strips
 * every listener and ends the animators, so a later start() re-attaches them from the map. Redraws
 * go through invalidateSelf, which reaches whatever Drawable.Callback holds this drawable.
 */
package com.pelnefen.game.base.view.avi;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A loading animation drawn as a Drawable: the subclass draws a frame with draw(Canvas, Paint)
 * and makes its animators in onCreateAnimators; start() runs them, each with the update listener
 * given to addUpdateListener, and every update redraws.
 */
public abstract class Indicator extends Drawable implements Animatable {
    private final Paint paint = new Paint();
    /**
     * Kept apart from the animators so that stop(), which removes every listener, does not lose
     * them; a second call for the same animator replaces the first listener.
     */
    private final Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();
    /**
     * Null until the first start(); after that the same list is reused on every start.
     */
    private ArrayList<ValueAnimator> animators;

    public Indicator() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, paint);
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    public void postInvalidate() {
        invalidateSelf();
    }

    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        updateListeners.put(animator, updateListener);
    }

    @Override
    public void start() {
        if (animators == null) {
            animators = onCreateAnimators();
        }
        // isStarted also counts an animator still waiting out its start delay, so start() while
        // any animator is waiting or running does nothing.
        if (isRunning()) {
            return;
        }
        for (ValueAnimator animator : animators) {
            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(animator);
            if (updateListener != null) {
                // Removing first keeps a listener from being attached twice if this animator still
                // holds it.
                animator.removeUpdateListener(updateListener);
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                animator.removeAllUpdateListeners();
                animator.end();
            }
        }
    }

    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            if (animator.isStarted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
