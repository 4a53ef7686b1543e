/*
 * Told why a download failed, as a JumpError and a message.
 */
package com.pelnefen.game.base.listener;

public interface IDownloadListener {
    void onError(JumpError error, String msg);
}
