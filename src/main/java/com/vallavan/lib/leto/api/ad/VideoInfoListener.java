/*
 * Info listener for the ad video's MediaPlayer.
 */
package com.vallavan.lib.leto.api.ad;

import android.media.MediaPlayer;

/**
 * Once the video's first frame shows, its cover image goes.
 */
final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    final VideoAdView videoAdView;

    VideoInfoListener(VideoAdView videoAdView) {
        this.videoAdView = videoAdView;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only the rendering-start info is acted on and returns true; every other info returns
        // false, which tells the player it was not handled.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && videoAdView.videoView != null) {
            videoAdView.videoView.setBackground(null);
            return true;
        }
        return false;
    }
}
