/*
 * A one-method callback, so an anonymous class fits it directly.
 */
package com.vallavan.lib.leto.interfaces;

/**
 * Told, when the player leaves a game, how long it was played (milliseconds).
 */
public interface GameExitCallback {
    void onExit(long duration);
}
