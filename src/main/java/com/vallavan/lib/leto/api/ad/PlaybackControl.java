package com.vallavan.lib.leto.api.ad;

/**
 * Pause and resume hooks for ad video playback.
 */
public interface PlaybackControl {

    void onDotSuccess();

    void onDotFail();
}
