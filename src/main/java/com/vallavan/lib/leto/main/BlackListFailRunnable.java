/*
 * Handles a failed black-list lookup for one of two owners, logging the failure text first. Built
 * with a BlackListListener, it clears that listener's fragment flag notInBlackList. Otherwise it
 * clears the callback activity's channelAllowed flag. Either way it then calls the matching
 * onBlackListChecked.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;

final class BlackListFailRunnable implements Runnable {
    public final void run() {
        // Each constructor sets exactly one owner and nulls the other, so a null outer always
        // selects the BlackListCallback path.
        if (outer != null) {
            LetoTrace.d(outer.fragment.TAG, "black list fail: " + message);
            outer.fragment.notInBlackList = false;
            outer.fragment.onBlackListChecked();
            return;
        }
        LetoTrace.d(owner.activity.TAG, "black list fail: " + reason);
        owner.activity.channelAllowed = false;
        owner.activity.onBlackListChecked();
    }

    final BlackListCallback owner;
    final String reason;
    final BlackListListener outer;
    final String message;

    BlackListFailRunnable(BlackListCallback owner, String reason) {
        this.owner = owner;
        this.reason = reason;
        this.outer = null;
        this.message = null;
    }

    BlackListFailRunnable(final BlackListListener blackListListener, final String message) {
        this.outer = blackListListener;
        this.message = message;
        this.owner = null;
        this.reason = null;
    }
}
