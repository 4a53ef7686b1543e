/*
 * ActionPanel handler that posts a GameEvent carrying the activity's gameId on the default
 * EventBus. How the event is handled is left to its subscribers.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.widget.ActionPanel;
import com.pelnefen.game.base.event.GameEvent;

import org.greenrobot.eventbus.EventBus;

final class EventPostListener implements ActionPanel.ActionListener {
    final WebViewActivity activity;

    EventPostListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        EventBus.getDefault().post(new GameEvent(activity.gameId));
    }
}
