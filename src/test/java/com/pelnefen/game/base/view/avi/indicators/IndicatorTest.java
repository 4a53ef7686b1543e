package com.pelnefen.game.base.view.avi.indicators;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loading indicators: started, their animators move the dots and redraw; stopped, they rest. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorTest {
    private int redraws;
    private float smallestDot = 1;
    private int faintestBall = 255;
    private float smallestBall = 1;
    private ScaleDotsIndicator dots;
    private BallSpinFadeLoaderIndicator balls;

    private final Drawable.Callback callback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            redraws++;
            if (dots != null) {
                smallestDot = Math.min(smallestDot, dots.scales[0]);
            }
            if (balls != null) {
                faintestBall = Math.min(faintestBall, balls.alphas[0]);
                smallestBall = Math.min(smallestBall, balls.scaleFloats[0]);
            }
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
        }
    };

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theDotsShrinkAndGrowWhileStartedAndRestWhenStopped() {
        dots = new ScaleDotsIndicator();
        dots.setBounds(0, 0, 100, 100);
        dots.setCallback(callback);
        dots.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertFalse(dots.isRunning());

        dots.start();
        assertTrue(dots.isRunning());
        advance(1000);
        assertTrue(String.valueOf(smallestDot), smallestDot < 0.4f);
        assertTrue(redraws > 2);

        dots.stop();
        assertFalse(dots.isRunning());
        int seen = redraws;
        advance(1000);
        assertEquals(seen, redraws);
    }

    @Test
    public void theBallsFadeAndShrink() {
        balls = new BallSpinFadeLoaderIndicator();
        balls.setBounds(0, 0, 100, 100);
        balls.setCallback(callback);
        balls.start();
        advance(1500);

        assertTrue(String.valueOf(faintestBall), faintestBall < 100);
        assertTrue(String.valueOf(smallestBall), smallestBall < 0.5f);
        balls.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        balls.stop();
    }
}
