/*
 * Touch listener that returns true for every event, so each touch counts as consumed and the
 * view's own touch handling does not run.
 */
package com.vallavan.lib.minigame.view;

import android.view.MotionEvent;
import android.view.View;

class LadderResultTouchListener implements View.OnTouchListener {
    final LadderResultView resultView;

    LadderResultTouchListener(LadderResultView resultViewArg) {
        resultView = resultViewArg;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
