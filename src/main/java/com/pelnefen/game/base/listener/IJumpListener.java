/*
 * Follows the opening of a game: downloaded, launched, or failed with a JumpError.
 */
package com.pelnefen.game.base.listener;

public interface IJumpListener {
    void onDownloaded(String appId);

    void onError(JumpError error, String msg);

    void onLaunched();
}
