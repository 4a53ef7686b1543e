/*
 * Runs on the main thread to record a black-list outcome on the fragment. A listed channel clears
 * notInBlackList, while an unlisted one sets it and calls onChannelAllowed. In both cases
 * onBlackListChecked runs last, after the flag is set.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;

final class BlackListResultRunnable implements Runnable {
    final BlackListListener outer;
    final boolean inBlackList;

    BlackListResultRunnable(final BlackListListener blackListListener, final boolean inBlackList) {
        this.outer = blackListListener;
        this.inBlackList = inBlackList;
    }

    public final void run() {
        if (this.inBlackList) {
            outer.fragment.notInBlackList = false;
        } else {
            LetoTrace.d(outer.fragment.TAG, "the channel not in black list~");
            outer.fragment.notInBlackList = true;
            outer.fragment.onChannelAllowed();
        }
        outer.fragment.onBlackListChecked();
    }
}
