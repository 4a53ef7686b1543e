/*
 * Drives SwitchButton's touch handling and animation states by sending MotionEvents to
 * onTouchEvent and advancing the main looper's clock. The button sits in a 104 by 64 layout, so
 * its knob rests at x 32 unchecked and 72 checked, half the height in from each end. A tap moves
 * it to STATE_SWITCH, and the listener hears of the change only once the animation ends. Holding
 * long enough enters STATE_DRAG, and release then settles on the nearer side or resets.
 */
package com.vallavan.lib.minigame.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The switch's animation states: a tap slides it over, a drag settles on the nearer side or goes back. */
@RunWith(RobolectricTestRunner.class)
public class SwitchButtonTest {
    private SwitchButton button;
    private final List<Boolean> changes = new ArrayList<>();
    private long downTime;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        button = new SwitchButton(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(button, new FrameLayout.LayoutParams(104, 64));
        activity.setContentView(root);
        // Runs layout and any start-up animation before the listener is set, so changes holds only
        // what the tests cause.
        idle(0);
        button.setOnCheckedChangeListener((view, isChecked) -> changes.add(isChecked));
    }

    private void touch(int action, float x) {
        // Every event of a gesture shares the down event's time, as MotionEvent expects; a y of 32
        // is the vertical middle.
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        button.onTouchEvent(MotionEvent.obtain(downTime, now, action, x, 32, 0));
    }

    private void idle(long ms) {
        // Advances the main looper's clock, running the animation frames and timed callbacks that
        // fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aTapSlidesToTheOtherSideAndTellsTheListenerWhenTheAnimationEnds() {
        assertEquals(32f, button.viewState.buttonX, 0.01);
        touch(MotionEvent.ACTION_DOWN, 32);
        idle(50);
        // Released after 50 ms, before the drag state begins, so the touch counts as a tap.
        touch(MotionEvent.ACTION_UP, 32);
        assertEquals(SwitchButton.STATE_SWITCH, button.animateState);
        assertFalse(button.checked);
        // Both checked and the listener wait for the animation to finish.
        assertTrue(changes.isEmpty());

        idle(400);
        assertTrue(button.checked);
        assertEquals(SwitchButton.STATE_NONE, button.animateState);
        assertEquals(72f, button.viewState.buttonX, 0.01);
        assertEquals(button.checkedColor, button.viewState.stateColor);
        assertEquals("[true]", changes.toString());
    }

    @Test
    public void aDragSettlesOnTheNearerSideAndOnlyAChangeIsTold() {
        touch(MotionEvent.ACTION_DOWN, 32);
        // Holding for 500 ms enters STATE_DRAG, unlike the 50 ms tap.
        idle(500);
        assertEquals(SwitchButton.STATE_DRAG, button.animateState);
        touch(MotionEvent.ACTION_MOVE, 45);
        // 45 is nearer 32 than 72, since the midpoint is 52, so release resets to unchecked.
        touch(MotionEvent.ACTION_UP, 45);
        assertEquals(SwitchButton.STATE_PENDING_RESET, button.animateState);
        idle(400);
        assertFalse(button.checked);
        assertEquals(32f, button.viewState.buttonX, 0.01);
        // A drag that ends on the side it started from is not reported.
        assertTrue(changes.isEmpty());

        touch(MotionEvent.ACTION_DOWN, 32);
        idle(500);
        touch(MotionEvent.ACTION_MOVE, 90);
        // A move past 72 is clamped to the checked end.
        assertEquals(72f, button.viewState.buttonX, 0.01);
        touch(MotionEvent.ACTION_UP, 90);
        assertEquals(SwitchButton.STATE_PENDING_SETTLE, button.animateState);
        idle(400);
        assertTrue(button.checked);
        // Settling on the checked side reports exactly one change.
        assertEquals("[true]", changes.toString());
    }
}
