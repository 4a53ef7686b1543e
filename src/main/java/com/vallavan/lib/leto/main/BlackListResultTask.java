package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * Applies a blacklist check to the LetoActivity behind a LaunchBlackListCallback. A listed channel
 * marks launch as not allowed; an unlisted one marks it allowed and starts the game. The layout is
 * refreshed in both cases.
 */
final class BlackListResultTask implements Runnable {
    final LaunchBlackListCallback owner;
    final boolean inBlackList;

    BlackListResultTask(LaunchBlackListCallback owner, boolean inBlackList) {
        this.owner = owner;
        this.inBlackList = inBlackList;
    }

    @Override
    public final void run() {
        if (inBlackList) {
            owner.activity.allowed = false;
        } else {
            LetoTrace.d("LetoActivity", "the channel not in black list~");
            owner.activity.allowed = true;
            owner.activity.startGame();
        }
        owner.activity.refreshLayout();
    }
}
