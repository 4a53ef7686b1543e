/*
 * CoinDialogDurationCallback implements it and closes the game after forwarding the time.
 */
package com.vallavan.lib.leto.interfaces;

/**
 * Receives how long the game was played, in milliseconds.
 */
public interface OnPlayedDurationCallback {
    void onPlayedDuration(long duration);
}
