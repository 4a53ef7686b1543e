/*
 * Consumes every touch on the view it is set on by returning true, so that view's own touch
 * handling never runs.
 */
package com.vallavan.lib.minigame.view;

import android.view.MotionEvent;
import android.view.View;

class LadderToastTouchListener implements View.OnTouchListener {
    final LadderToastView toastView;

    LadderToastTouchListener(LadderToastView toastViewArg) {
        toastView = toastViewArg;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
