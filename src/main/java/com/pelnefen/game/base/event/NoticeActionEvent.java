/*
 * An immutable event: the notice's data is fixed at construction and is read by subscribers
 * through getEventData.
 */
package com.pelnefen.game.base.event;

/**
 * Posted on the default EventBus when the user acts on a notice; carries the notice's data.
 */
public class NoticeActionEvent {
    private final String eventData;

    public NoticeActionEvent(String eventData) {
        this.eventData = eventData;
    }

    public String getEventData() {
        return eventData;
    }
}
