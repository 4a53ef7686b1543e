/*
 * Draws and animates a pill-shaped switch. viewState is what onDraw paints. animateTo copies
 * viewState into beforeState, builds afterState for the new animateState and starts a 300 ms
 * animator whose listeners receive this view. onTouchEvent chooses between tap, drag, reset and
 * settle from animateState and the gesture's timing. buttonMinX and buttonMaxX, set in
 * onSizeChanged, bound the knob's centre, and checked is the side afterState is built from.
 */
package com.vallavan.lib.minigame.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch. A tap slides the button to the other side (animation state 5); a press held
 * a moment starts a drag (1, then 2 while the finger moves the button); letting go settles on the
 * nearer side (4, when that side changes the state) or goes back (3). The listener hears each
 * change once its animation has ended.
 */
public class SwitchButton extends View {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    /** What is drawn: the button's position, the background and border colours, and the radius of the checked colour. */
    static class ViewState {
        float buttonX;
        int stateColor;
        int lineColor;
        /**
         * Half-height of the checked-colour fill: 0 hides it, and maxRadius fills the full height.
         */
        float radius;

        void copy(ViewState source) {
            buttonX = source.buttonX;
            stateColor = source.stateColor;
            lineColor = source.lineColor;
            radius = source.radius;
        }
    }

    static final int STATE_NONE = 0;
    static final int STATE_PENDING_DRAG = 1;
    static final int STATE_DRAG = 2;
    static final int STATE_PENDING_RESET = 3;
    static final int STATE_PENDING_SETTLE = 4;
    static final int STATE_SWITCH = 5;
    /** How long a press lasts before it becomes a drag, and at most for a tap. */
    static final long PRESS_DELAY_MS = 100;
    static final long TAP_MAX_MS = 300;

    /**
     * The current phase of the gesture or animation. STATE_NONE means idle.
     */
    int animateState = STATE_NONE;
    final ViewState viewState = new ViewState();
    /**
     * Start and end of the running animation. animateTo fills both, taking beforeState from what
     * is on screen, so an animation can begin mid-drag.
     */
    final ViewState beforeState = new ViewState();
    final ViewState afterState = new ViewState();
    float maxRadius;
    float buttonMinX;
    float buttonMaxX;
    boolean checked;
    final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    int uncheckColor = Color.parseColor("#DDDDDD");
    int checkedColor = Color.parseColor("#FF9500");
    int checkLineColor = Color.parseColor("#E08400");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * A 0 to 1 animator running for 300 ms. Each run is started by animateTo.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Posted on each press and removed on release or cancel, so it runs only when a press lasts
     * PRESS_DELAY_MS without ending.
     */
    private final Runnable pendingDrag = new SwitchButtonDelayRunnable(this);
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(300);
        animator.addUpdateListener(new SwitchButtonUpdateListener(this));
        animator.addListener(new SwitchButtonAnimatorListener(this));
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 52 by 32 dp, and resolveSize lets an exact or at-most parent spec win. For
        // example, at density 2 an unconstrained switch is 104 by 64 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec), resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float buttonRadius = h / 2f;
        maxRadius = buttonRadius;
        buttonMinX = buttonRadius;
        // The knob's centre stays one radius from each end, e.g. w 104 and h 64 give 32 to 72.
        // Taking the max with buttonMinX + 1 keeps the range at least 1 px wide, so the drag
        // fraction never divides by zero when the view is no wider than it is tall (w 50, h 64
        // gives 32 to 33).
        buttonMaxX = Math.max(buttonMinX + 1, w - buttonRadius);
        // Snaps the drawn state to the new size for the current checked value, dropping any drag
        // position.
        setState(viewState, checked);
    }

    void setState(ViewState state, boolean on) {
        // Off puts the knob on the left with no fill and a fully transparent border colour of 0.
        // On puts it on the right with a full fill and the checked border colour.
        state.buttonX = on ? buttonMaxX : buttonMinX;
        state.stateColor = on ? checkedColor : uncheckColor;
        state.lineColor = on ? checkLineColor : 0;
        state.radius = on ? maxRadius : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(uncheckColor);
        // The off-colour pill is always painted first, so the checked fill only ever covers it.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(viewState.stateColor);
        // The fill runs from the left edge to one radius past the knob's centre, and one radius
        // above and below the middle. For example, checked at 104 by 64 it spans 0 to 104 by 0 to
        // 64, the whole pill; at radius 0 it has no height.
        rect.set(0, h / 2 - viewState.radius, viewState.buttonX + viewState.radius, h / 2 + viewState.radius);
        canvas.drawRoundRect(rect, viewState.radius, viewState.radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(viewState.lineColor);
        rect.set(0, 0, getWidth(), h);
        // The border uses the paint's default stroke width and is transparent while unchecked.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The knob's radius is 2 px less than half the height, leaving a margin inside the pill.
        canvas.drawCircle(viewState.buttonX, h / 2, h / 2 - 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled switch returns false, so it takes no part of the gesture.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Removing first keeps a single pending drag, even when a new press comes before
                // the old one fired.
                removeCallbacks(pendingDrag);
                postDelayed(pendingDrag, PRESS_DELAY_MS);
                break;
            case MotionEvent.ACTION_MOVE:
                if (animateState == STATE_DRAG) {
                    // The knob follows the finger's x, clamped to the track. For example, on the
                    // 32 to 72 track a finger at 52 gives a fraction of 0.5 and a colour halfway
                    // from uncheckColor to checkedColor.
                    viewState.buttonX = Math.max(buttonMinX, Math.min(buttonMaxX, event.getX()));
                    float fraction = (viewState.buttonX - buttonMinX) / (buttonMaxX - buttonMinX);
                    viewState.stateColor = (Integer) argbEvaluator.evaluate(fraction, uncheckColor, checkedColor);
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Removing it here stops a release that comes before PRESS_DELAY_MS from later
                // turning into a drag.
                removeCallbacks(pendingDrag);
                if (animateState == STATE_DRAG) {
                    // A knob exactly at the midpoint counts as off, e.g. on the 32 to 72 track the
                    // knob must pass 52 to end on.
                    boolean nearerOn = viewState.buttonX > (buttonMinX + buttonMaxX) / 2;
                    if (nearerOn == checked) {
                        animateTo(STATE_PENDING_RESET);
                    } else {
                        // checked changes now, before the settle animation, so afterState is built
                        // for the new side.
                        checked = nearerOn;
                        animateTo(STATE_PENDING_SETTLE);
                    }
                } else if (event.getEventTime() - event.getDownTime() <= TAP_MAX_MS
                        && (animateState == STATE_NONE || animateState == STATE_PENDING_DRAG)) {
                    // A release within TAP_MAX_MS of the press switches sides even if the pending
                    // drag already began, e.g. after a 200 ms press. checked itself is not changed
                    // here. A tap during any other animation is ignored.
                    animateTo(STATE_SWITCH);
                } else if (animateState == STATE_PENDING_DRAG) {
                    // A press held past TAP_MAX_MS that never reached the drag state goes back to
                    // its current side.
                    animateTo(STATE_PENDING_RESET);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(pendingDrag);
                // A switch that is idle, or already switching, settling or resetting, keeps doing
                // what it was doing.
                if (animateState == STATE_PENDING_DRAG || animateState == STATE_DRAG) {
                    animateTo(STATE_PENDING_RESET);
                }
                break;
            default:
                break;
        }
        // Always true once enabled, so the view keeps receiving the moves and the release of the
        // gesture.
        return true;
    }

    /** Starts a drag: the border clears and the checked colour grows, the button stays. */
    void startPendingDrag() {
        animateTo(STATE_PENDING_DRAG);
    }

    /**
     * True in every state except STATE_NONE, including an ongoing drag.
     */
    boolean isAnimating() {
        return animateState != STATE_NONE;
    }

    void notifyCheckedChanged() {
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    private void animateTo(int state) {
        // The run is cancelled before animateState changes, so any end callback of the old run
        // still sees the old state.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animateState = state;
        // Starting from the current drawing lets a new animation take over from wherever the
        // previous one, or a drag, left the knob.
        beforeState.copy(viewState);
        switch (state) {
            case STATE_PENDING_DRAG:
                afterState.copy(viewState);
                afterState.radius = maxRadius;
                afterState.lineColor = 0;
                break;
            case STATE_SWITCH:
                setState(afterState, !checked);
                break;
            default:
                // STATE_PENDING_RESET and STATE_PENDING_SETTLE both target the side given by
                // checked, which the settle case has already changed.
                setState(afterState, checked);
                break;
        }
        animator.start();
    }
}
