/*
 * Adds playback callbacks to IAdListener; BaseVideoAd reports through this type.
 */
package com.pelnefen.game.base.ad;

/**
 * An ad listener that also hears the video start, pause and end.
 */
public interface IVideoAdListener extends IAdListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();
}
