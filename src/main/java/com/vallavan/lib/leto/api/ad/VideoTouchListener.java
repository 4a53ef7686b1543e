/*
 * Click listener on the video view: the click is reported first, then handleClick decides what the
 * tap opens.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;
import android.view.View;

import com.vallavan.lib.leto.api.rewardedvideo.dialog.VideoAdEvents;

/**
 * A tap on the playing video: the click is reported and the ad opens its target.
 */
final class VideoTouchListener implements View.OnClickListener {
    final VideoAdView videoAdView;
    final Context context;
    /**
     * The rewarded-video listener, passed on unchanged to handleClick.
     */
    final VideoAdEvents.AdPlaybackListener listener;

    VideoTouchListener(VideoAdView videoAdView, Context context, VideoAdEvents.AdPlaybackListener listener) {
        this.videoAdView = videoAdView;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        videoAdView.reportVideoClick();
        videoAdView.handleClick(context, listener);
    }
}
