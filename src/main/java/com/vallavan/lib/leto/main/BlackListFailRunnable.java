package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;

final class BlackListFailRunnable implements Runnable {
    public final void run() {
        LetoTrace.d(owner.activity.TAG, "black list fail: " + reason);
        owner.activity.channelAllowed = false;
        owner.activity.onBlackListChecked();
    }

    final BlackListCallback owner;
    final String reason;

    BlackListFailRunnable(BlackListCallback owner, String reason) {
        this.owner = owner;
        this.reason = reason;
    }
}
