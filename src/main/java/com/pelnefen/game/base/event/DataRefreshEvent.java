package com.pelnefen.game.base.event;

/**
 * Posted on the default EventBus after the signed-in SDK user changed.
 */
public class DataRefreshEvent {
}
