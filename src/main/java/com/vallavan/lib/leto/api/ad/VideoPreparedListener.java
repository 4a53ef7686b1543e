/*
 * Runs when the MediaPlayer is ready. On a first start (not paused) it records the duration,
 * reports the load to the service, clears the cover background, reports 0% progress, and starts
 * the progress timer and the countdown. In every case it installs the seek and completion
 * listeners, which reach the ad, context and callback through this object.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;
import android.media.MediaPlayer;

import com.vallavan.lib.leto.api.rewardedvideo.dialog.VideoAdEvents;
import com.vallavan.lib.leto.trace.LetoTrace;

import java.util.Timer;

/**
 * 视频准备完成监听
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoAdView ad;
    final Context context;
    final VideoAdEvents.AdPlaybackListener callback;

    VideoPreparedListener(VideoAdView ad, Context context, VideoAdEvents.AdPlaybackListener callback) {
        this.ad = ad;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        LetoTrace.d("videoView", "onPrepared ############### duration =" + mp.getDuration());
        // When paused, remainingMs is kept, so the 10082 seek and SeekCompleteListener can resume
        // from it instead of from the start.
        if (!ad.paused) {
            ad.reportLoaded();
            ad.durationMs = mp.getDuration();
            ad.remainingMs = ad.durationMs;
            //上报广告加载成功
            ad.container.notifyServiceSubscribeHandler("onAppRewardedVideoAdLoad", "{}", 0);
            //背景去掉
            ad.videoView.setBackground(null);
            ad.lastTimestamp = mp.getDuration() / 2;
            //开启定时器记录视频广告播放进度
            ad.progressTimer = new Timer();
            ad.progressTimer.schedule(new ProgressTimerTask(this), 0, 1000);
            ad.reportPercentage(0);
            ad.startCountDown(ad.remainingMs);
        }

        //播放器seek监听器
        mp.setOnSeekCompleteListener(new SeekCompleteListener(this));
        mp.setOnCompletionListener(new VideoCompletionListener(this));
    }
}
