/*
 * Holds a click-listener base class that drops taps arriving within INTERVAL_MS of the last
 * handled one, timed on the elapsed-time clock, which clock changes don't affect.
 */
package com.vallavan.lib.leto.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards buttons against double taps.
 */
public final class ClickGuard {
    /** Clicks closer than this to the last handled one are dropped. */
    static final long INTERVAL_MS = 500;

    private ClickGuard() {
    }

    /** A click listener that hands on a click only when the last one handled is long enough ago. */
    public abstract static class GuardedOnClickListener implements View.OnClickListener {
        /**
         * Starts at minus the interval so the first click passes even at elapsed time 0: 0 -
         * (-500) = 500, which is not below 500.
         */
        private long lastClick = -INTERVAL_MS;

        @Override
        public final void onClick(View view) {
            long now = SystemClock.elapsedRealtime();
            // e.g. with lastClick at 1000, a tap at 1300 (300 ms later) is dropped and one at 1500
            // passes.
            if (now - lastClick < INTERVAL_MS) {
                return;
            }
            // A click the subclass reports as unhandled leaves lastClick alone, so an immediate
            // retry is not dropped.
            if (onClicked()) {
                lastClick = now;
            }
        }

        /** Returns whether the click was handled (only handled clicks start the guard). */
        public abstract boolean onClicked();
    }
}
