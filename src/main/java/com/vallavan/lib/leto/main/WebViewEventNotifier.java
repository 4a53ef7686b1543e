/*
 * Listener for the notice dialog's action. It posts a NoticeActionEvent holding the activity's
 * eventData to the default EventBus for any registered subscribers.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.widget.NoticeDialog;
import com.pelnefen.game.base.event.NoticeActionEvent;

import org.greenrobot.eventbus.EventBus;

final class WebViewEventNotifier implements NoticeDialog.OnActionListener
{
    final WebViewActivity activity;
    
    WebViewEventNotifier(final WebViewActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onAction() {
        EventBus.getDefault().post(new NoticeActionEvent(activity.eventData));
    }
}
