package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;

final class BlackListFailRunnable implements Runnable {
    final BlackListListener outer;
    final String message;

    BlackListFailRunnable(final BlackListListener blackListListener, final String message) {
        this.outer = blackListListener;
        this.message = message;
    }

    public final void run() {
        LetoTrace.d(outer.fragment.TAG, "black list fail: " + message);
        outer.fragment.notInBlackList = false;
        outer.fragment.onBlackListChecked();
    }
}
