/*
 * Timer task scheduled by SeekCompleteListener; each run posts message 10081 so that the handler
 * checks playback progress.
 */
package com.vallavan.lib.leto.api.ad;

import java.util.TimerTask;

/**
 * 定时器上报视频播放进度
 */
final class SeekProgressTimerTask extends TimerTask {

    final SeekCompleteListener seekListener;

    SeekProgressTimerTask(SeekCompleteListener seekListener) {
        this.seekListener = seekListener;
    }

    @Override
    public final void run() {
        // 10081: 检查播放进度
        seekListener.prepared.ad.handler.sendEmptyMessage(10081);
    }
}
