/*
 * Handles the four message codes posted by the ad's timers. 10081 compares playback with the
 * checkpoints and toggles the skip and countdown views, 10082 seeks to the position that matches
 * remainingMs, 10083 shows the end-of-countdown views, and 10084 writes the seconds left into
 * skipView.
 */
package com.vallavan.lib.leto.api.ad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * 视频广告到达打点、播放器seek通知
 */
final class VideoProgressHandler extends Handler {

    final VideoAdView ad;

    VideoProgressHandler(VideoAdView ad) {
        this.ad = ad;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // 检查播放进度
            case 10081:
                if (ad.videoView == null) {
                    return;
                }
                //拿到当前播放时间进度
                long nowTime = ad.videoView.getCurrentPosition();
                LetoTrace.d("videoView", "VIDEO_MSG   duration： " + nowTime);
                // Progress is a fraction: 7,500 ms played of 30,000 ms gives 0.25.
                double percentage = (float) nowTime / ad.durationMs;
                // Checkpoints are taken in list order, at most one per message, so they must be
                // sorted ascending; a jump past several checkpoints reports them on successive
                // ticks.
                if (ad.checkpoints.size() > 0 && ad.nextCheckpointIndex < ad.checkpoints.size()) {
                    double checkpoint = ad.checkpoints.get(ad.nextCheckpointIndex);
                    if (percentage > checkpoint) {
                        ad.reportPercentage(checkpoint);
                        ad.nextCheckpointIndex += 1;
                    }
                }
                // reportFlag is set when playback completes; it hides the skip view and shows the
                // countdown view, and otherwise the reverse.
                if (ad.reportFlag) {
                    if (ad.skipView != null) {
                        ad.skipView.setVisibility(View.GONE);
                    }
                    if (null != ad.countdownView) {
                        ad.countdownView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ad.skipView != null) {
                        ad.skipView.setVisibility(View.VISIBLE);
                    }
                    if (null != ad.countdownView) {
                        ad.countdownView.setVisibility(View.GONE);
                    }
                }
                break;
            // 跳转到剩余时间对应的播放位置
            case 10082:
                if (ad.videoView != null) {
                    LetoTrace.d("videoView", "seekTo " + ad.remainingMs + "###############");
                    // A remainingMs of 0 means the countdown had finished, so playback restarts at
                    // once from the beginning and 0% is reported again.
                    if (ad.remainingMs == 0) {
                        ad.videoView.seekTo(0);
                        ad.videoView.start();
                        ad.started = true;
                        ad.reportPercentage(0);
                    } else {
                        ad.videoView.setBackground(null);
                        // The seek target is the elapsed time: a 30,000 ms duration with 18,000 ms
                        // remaining seeks to 12,000. Negative results become 0, and
                        // SeekCompleteListener then resumes playback.
                        int ms = (int) ad.durationMs - (int) ad.remainingMs;
                        if (ms < 0) {
                            ms = 0;
                        }
                        ad.videoView.seekTo(ms);
                    }
                }
                break;
            // 倒计时结束
            case 10083:
                if (ad.skipView != null) {
                    ad.skipView.setVisibility(View.GONE);
                }
                if (null != ad.countdownView) {
                    ad.countdownView.setVisibility(View.VISIBLE);
                }
                break;
            // 倒计时刷新
            case 10084:
                // obj holds the whole seconds that RemainTimeCountDown.onTick boxed.
                int time = (int) msg.obj;
                if (ad.skipView != null) {
                    ad.skipView.setText(time + "s");
                }
                break;
            default:
                break;
        }
    }
}
