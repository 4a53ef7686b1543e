/*
 * Uses a bitmap the size of the view as the cover. onSizeChanged creates it together with the
 * pixels buffer and paints it grey with a tiled watermark. onDraw copies it to the screen, and
 * touches punch transparent discs into it. Until the first layout, maskBitmap is null and touches
 * are declined. When a stroke lifts, a ScratchTask is started with this view and the mask's size;
 * the state fields are package-visible alongside it.
 */
package com.mironex.goodearnmajor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A scratch-off cover laid over other views: a grey mask with a tiled watermark that the finger
 * erases with a round eraser. When a stroke ends, ScratchTask counts the erased share of the mask
 * and reports it; once it reaches the limit the cover counts as completed.
 */
public class ScratchView extends View {
    private static final int MASK_COLOR = 0xFFC9C9C9;

    Bitmap maskBitmap;
    /**
     * Re-created with the mask on every size change, so it always holds w * h entries.
     */
    int[] pixels;
    /**
     * Starts at 100 and changes only through setMaxPercent.
     */
    int thresholdPercent = 100;
    int erasedPercent;
    boolean completed;
    ScratchListener listener;

    private Bitmap watermark;
    /**
     * Diameter of the eraser disc in pixels; erase() uses half of it as the radius.
     */
    private float eraserSize = 60;
    /**
     * Position of the previous touch event, where the next MOVE segment starts.
     */
    private float lastX, lastY;

    public ScratchView(Context context) {
        super(context);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWatermark(int drawableRes) {
        watermark = BitmapFactory.decodeResource(getResources(), drawableRes);
        // Before the first layout there is no mask yet; onSizeChanged paints the watermark when it
        // creates one.
        if (maskBitmap != null) {
            drawMask();
        }
    }

    public void setMaxPercent(int percent) {
        thresholdPercent = percent;
    }

    public void setEraserSize(float size) {
        eraserSize = size;
    }

    public void setEraseStatusListener(ScratchListener listener) {
        this.listener = listener;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Takes the whole cover off at once.
     */
    public void clear() {
        if (maskBitmap != null) {
            // Only the pixels turn transparent; erasedPercent, completed and the listener are left
            // unchanged.
            maskBitmap.eraseColor(Color.TRANSPARENT);
            invalidate();
        }
    }

    /**
     * ScratchTask calls this on the main thread after it has set erasedPercent.
     */
    void onPercentChanged() {
        if (listener != null) {
            listener.onProgress(erasedPercent);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // A size change replaces the mask, so any scratching done so far is lost and the cover
            // is whole again.
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            pixels = new int[w * h];
            drawMask();
        }
    }

    private void drawMask() {
        maskBitmap.eraseColor(MASK_COLOR);
        // A zero-size watermark would stop the loops from advancing, so it is skipped. Tiles start
        // at the top-left corner, and the last row and column are cut off at the mask's edge.
        if (watermark != null && watermark.getWidth() > 0 && watermark.getHeight() > 0) {
            Canvas canvas = new Canvas(maskBitmap);
            for (int x = 0; x < maskBitmap.getWidth(); x += watermark.getWidth()) {
                for (int y = 0; y < maskBitmap.getHeight(); y += watermark.getHeight()) {
                    canvas.drawBitmap(watermark, x, y, null);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (maskBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture, so a vertical stroke
                // erases instead of scrolling.
                getParent().requestDisallowInterceptTouchEvent(true);
                erase(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Stamps the eraser along the stroke, a quarter of its width apart.
                float step = Math.max(1f, eraserSize / 4);
                // Chooses the number of stamps so that consecutive discs are at most step apart.
                // An eraser of 60 gives a step of 15, so a 100-px move takes ceil(100/15) = 7
                // stamps, and no movement takes none.
                int steps = (int) Math.ceil(Math.hypot(x - lastX, y - lastY) / step);
                for (int i = 1; i <= steps; i++) {
                    erase(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stamps the last point, then starts one ScratchTask for every finished or
                // cancelled stroke.
                erase(x, y);
                new ScratchTask(this).execute(maskBitmap.getWidth(), maskBitmap.getHeight());
                break;
        }
        // Saved for every action, so the next MOVE interpolates from here; on DOWN it resets the
        // start, so no line joins the new stroke to the previous one.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /**
     * Clears a disc of the eraser's size around (cx, cy) to fully transparent pixels.
     */
    private void erase(float cx, float cy) {
        int w = maskBitmap.getWidth();
        int h = maskBitmap.getHeight();
        float r = eraserSize / 2;
        // Bounding box of the disc, clipped to the mask; for example, cx 10 with r 30 gives left 0
        // instead of -20.
        int left = Math.max(0, (int) (cx - r));
        int top = Math.max(0, (int) (cy - r));
        // The +1 is needed because the cast truncates and right and bottom are exclusive.
        int right = Math.min(w, (int) (cx + r) + 1);
        int bottom = Math.min(h, (int) (cy + r) + 1);
        // A point far enough outside the view leaves an empty box, and nothing is erased.
        if (left >= right || top >= bottom) {
            return;
        }
        int bw = right - left;
        int[] box = new int[bw * (bottom - top)];
        // Only the box is copied out and back, not the whole bitmap.
        maskBitmap.getPixels(box, 0, bw, left, top, bw, bottom - top);
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                // Tests each pixel's centre, hence the +0.5, against the circle of radius r.
                float dx = x + 0.5f - cx;
                float dy = y + 0.5f - cy;
                if (dx * dx + dy * dy <= r * r) {
                    box[(y - top) * bw + (x - left)] = Color.TRANSPARENT;
                }
            }
        }
        maskBitmap.setPixels(box, 0, bw, left, top, bw, bottom - top);
    }

    public interface ScratchListener {
        void onScratchComplete(View view);

        void onProgress(int percent);
    }
}
