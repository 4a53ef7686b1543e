/*
 * A custom view that draws its stars itself. onDraw fits ceil(mark) equal squares across the
 * width, capped by the height, and draws a five-pointed path in each one. A star is filled gold
 * while its index is below starMark and outlined grey after that. Both setters call invalidate so
 * the next frame redraws, and setMark should come before setStarMark because the rating is clamped
 * to mark at the time it is set.
 */
package com.pelnefen.game.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of stars (mark of them, 5 at first) of which the first starMark are filled: a rating.
 */
public class StarBar extends View {
    /**
     * A fractional number of stars rounds up when drawn.
     */
    private float mark = 5;
    private float starMark;
    /**
     * The paint and path are reused across draws, so onDraw allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How many stars the bar has. */
    public void setMark(float mark) {
        this.mark = mark;
        invalidate();
    }

    /** How many of them are filled (a rating). */
    public void setStarMark(float starMark) {
        // Clamped to 0..mark: with mark 5, a rating of 7 becomes 5 and -1 becomes 0. Lowering mark
        // later doesn't clamp it again.
        this.starMark = Math.max(0, Math.min(starMark, mark));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = (int) Math.ceil(mark);
        if (count <= 0) {
            return;
        }
        // Each star takes a square: width 300 and height 40 with 5 stars give min(40, 60) = 40.
        float size = Math.min(getHeight(), getWidth() / (float) count);
        for (int i = 0; i < count; i++) {
            // i < starMark counts a partly reached star as full: starMark 2.5 fills stars 0, 1 and
            // 2.
            paint.setStyle(i < starMark ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i < starMark ? Color.parseColor("#FFB400") : Color.LTGRAY);
            // Each star is centred in the middle of the i-th square, with a radius of half its
            // side.
            drawStar(canvas, i * size + size / 2, size / 2, size / 2);
        }
    }

    private void drawStar(Canvas canvas, float cx, float cy, float r) {
        star.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up at -90 degrees; even points are
            // tips at radius r and odd ones are inner corners at 0.4r.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        // close joins the last inner corner back to the top tip.
        star.close();
        canvas.drawPath(star, paint);
    }
}
