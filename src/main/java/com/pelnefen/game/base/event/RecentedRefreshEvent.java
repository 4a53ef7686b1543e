package com.pelnefen.game.base.event;

/**
 * Posted on the default EventBus after the recently played games changed.
 */
public class RecentedRefreshEvent {
}
