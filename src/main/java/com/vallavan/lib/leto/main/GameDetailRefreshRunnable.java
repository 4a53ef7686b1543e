/*
 * Runnable that, when run, makes the listener's activity refresh its page; the activity is read at
 * run time.
 */
package com.vallavan.lib.leto.main;

final class GameDetailRefreshRunnable implements Runnable {
    final GameDetailListener listener;

    GameDetailRefreshRunnable(final GameDetailListener gameDetailListener) {
        this.listener = gameDetailListener;
    }
    
    @Override
    public final void run() {
        this.listener.activity.refreshPage();
    }
}
