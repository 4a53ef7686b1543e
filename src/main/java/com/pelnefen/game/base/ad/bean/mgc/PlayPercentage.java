/*
 * Pairs a fraction of the video with the URLs to call when playback reaches it. YikeUtil builds
 * three of these, at 0.0, 0.5 and 1.0.
 */
package com.pelnefen.game.base.ad.bean.mgc;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The tracking URLs to call when the video has played this fraction of its length.
 */
@Keep
public class PlayPercentage implements Serializable {
    /**
     * A fraction from 0.0 to 1.0, not a percent; for example, 0.5 is the midpoint.
     */
    public double checkpoint;
    public List<String> trackers;

    public PlayPercentage(double checkpoint, List<String> trackers) {
        this.checkpoint = checkpoint;
        this.trackers = trackers;
    }
}
