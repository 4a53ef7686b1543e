/*
 * Runs when the black-list lookup fails. It logs the message, treats the game as not black-listed
 * by clearing inBlackList, and resumes launching through continueLaunch.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;

final class BlackListFailTask implements Runnable
{
    final String message;
    final LaunchBlackListCallback holder;
    
    BlackListFailTask(final LaunchBlackListCallback holder, final String message) {
        super();
        this.holder = holder;
        this.message = message;
    }
    
    @Override
    public final void run() {
        LetoTrace.d("LetoActivity", "black list fail: " + this.message);
        holder.activity.inBlackList = false;
        holder.activity.continueLaunch();
    }
}
