/*
 * An immutable event: the game id is fixed at construction and read back by subscribers.
 */
package com.pelnefen.game.base.event;

/**
 * Posted on the default EventBus about the game with this id.
 */
public class GameEvent {
    private final String gameId;

    public GameEvent(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }
}
