/*
 * A mutable event: set appId before posting, so subscribers can tell which running game is asked
 * to close.
 */
package com.pelnefen.game.base.event;

/**
 * Posted on the default EventBus to ask the running game (appId) to close.
 */
public class GentleCloseEvent {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
