/*
 * Guarded click handler that asks for the running game to close. It posts a GentleCloseEvent on
 * the default EventBus, tagged with the id of the game running in the result view's container.
 */
package com.vallavan.lib.minigame.view;

import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.event.GentleCloseEvent;

import org.greenrobot.eventbus.EventBus;

class LadderResultCloseListener extends ClickGuard.GuardedOnClickListener {
    final LadderResultView resultView;
    LadderResultCloseListener(LadderResultView resultViewArg) {
        resultView = resultViewArg;
    }

    @Override
    public boolean onClicked() {
        GentleCloseEvent gentleCloseEvent = new GentleCloseEvent();
        gentleCloseEvent.setAppId(resultView.gameContainer.getRunningGameId());
        EventBus.getDefault().post(gentleCloseEvent);
        return true;
    }
}
