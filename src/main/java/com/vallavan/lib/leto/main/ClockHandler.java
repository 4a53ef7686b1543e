/*
 * Drives the lock-screen clock. Each message rewrites the time and date views and queues the next
 * empty message one second later, so a single initial send keeps it ticking once a second.
 */
package com.vallavan.lib.leto.main;

import android.os.Handler;
import android.os.Message;

final class ClockHandler extends Handler {
    final LockScreenActivity activity;

    ClockHandler(final LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
    }

    @Override
    public final void handleMessage(final Message message) {
        this.activity.timeView.setText(LockScreenActivity.getTimeText());
        this.activity.dateView.setText(LockScreenActivity.getDateText());
        this.activity.clockHandler.sendEmptyMessageDelayed(0, 1000L);
    }
}
