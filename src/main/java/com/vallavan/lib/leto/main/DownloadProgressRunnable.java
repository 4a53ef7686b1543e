/*
 * Carries a progress index into a posted task, so that LetoDownloadActivity.updateProgress runs
 * with that index on whichever thread runs the task.
 */
package com.vallavan.lib.leto.main;

final class DownloadProgressRunnable implements Runnable
{
    final int index;
    final LetoDownloadActivity activity;
    
    DownloadProgressRunnable(final LetoDownloadActivity activity, final int index) {
        super();
        this.activity = activity;
        this.index = index;
    }
    
    @Override
    public final void run() {
        this.activity.updateProgress(this.index);
    }
}
