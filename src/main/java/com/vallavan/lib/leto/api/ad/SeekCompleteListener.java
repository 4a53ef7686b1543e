/*
 * After a seek, resumes a paused ad. It starts the VideoView, clears paused, works out remainingMs
 * from the duration and the current position, and restarts the countdown and a progress timer that
 * fires once a second.
 */
package com.vallavan.lib.leto.api.ad;

import android.media.MediaPlayer;

import com.vallavan.lib.leto.trace.LetoTrace;

import java.util.Timer;

/**
 * 视频seek监听
 */
final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final VideoPreparedListener prepared;

    SeekCompleteListener(VideoPreparedListener prepared) {
        this.prepared = prepared;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        // Seeks while the ad is not paused are ignored.
        if (prepared.ad.paused) {
            int positionMs = mp.getCurrentPosition();
            LetoTrace.d("videoView", "getCurrentPosition = " + positionMs);
            prepared.ad.videoView.start();
            prepared.ad.started = true;
            prepared.ad.paused = false;
            // For example, a duration of 30,000 ms and a position of 12,000 ms leave 18,000 ms on
            // the countdown.
            prepared.ad.remainingMs = prepared.ad.durationMs - positionMs;
            prepared.ad.startCountDown(prepared.ad.remainingMs);
            // A seek to the very start counts as a fresh play, so the 0% checkpoint is reported
            // again.
            if (positionMs == 0) {
                prepared.ad.reportPercentage(0);
            }
            //去掉背景
            prepared.ad.videoView.setBackground(null);
            prepared.ad.progressTimer = new Timer();
            prepared.ad.progressTimer.schedule(new SeekProgressTimerTask(this), 0, 1000);
        }
    }
}
