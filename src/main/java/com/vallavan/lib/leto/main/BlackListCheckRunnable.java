/*
 * Applies a black-list lookup result to the owning callback's activity. A listed channel is marked
 * not allowed; an unlisted one is marked allowed and gets onChannelAllowed. Both paths end in
 * onBlackListChecked.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;

final class BlackListCheckRunnable implements Runnable {
    BlackListCheckRunnable(BlackListCallback owner, boolean permission) {
        this.owner = owner;
        this.inBlackList = permission;
    }

    public final void run() {
        if (inBlackList) {
            owner.activity.channelAllowed = false;
        } else {
            LetoTrace.d(owner.activity.TAG, "the channel not in black list~");
            owner.activity.channelAllowed = true;
            owner.activity.onChannelAllowed();

        }
        // This runs after channelAllowed is set on either branch, so the completion hook always
        // sees the final flag.
        owner.activity.onBlackListChecked();

    }

    final BlackListCallback owner;
    final boolean inBlackList;
}
