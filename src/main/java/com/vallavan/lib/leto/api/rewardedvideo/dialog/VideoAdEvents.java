/*
 * Namespace only, with a private constructor. AdDialog calls onAdComplete after the close mark and
 * onAdClose when back cancels the dialog.
 */
package com.vallavan.lib.leto.api.rewardedvideo.dialog;

/**
 * What the rewarded-video player tells the ad code.
 */
public final class VideoAdEvents {
    private VideoAdEvents() {
    }

    public interface AdPlaybackListener {
        /** The player tapped the ad. */
        void onAdClick();

        /** The video was watched to the end and its player closed: the reward is earned. */
        void onAdComplete();

        /** The player closed the video before its end. */
        void onAdClose();

        /** The video can't be played. */
        void onAdFail(String msg);
    }
}
