/*
 * Timer task that VideoPreparedListener schedules once a second; each run only posts message
 * 10081, so the progress check runs on the ad handler's thread and not on the Timer thread.
 */
package com.vallavan.lib.leto.api.ad;

import java.util.TimerTask;

/**
 * 定时记录视频播放进度
 */
final class ProgressTimerTask extends TimerTask {

    final VideoPreparedListener prepared;

    ProgressTimerTask(VideoPreparedListener prepared) {
        this.prepared = prepared;
    }

    @Override
    public final void run() {
        // 10081: 检查播放进度
        prepared.ad.handler.sendEmptyMessage(10081);
    }
}
