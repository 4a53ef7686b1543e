/*
 * Posts DownloadAbortTask or DownloadProgressTask to a main-looper Handler, so their work runs on
 * the main thread whichever thread calls these methods.
 */
package com.vallavan.lib.leto.main;

import android.os.Handler;
import android.os.Looper;

import com.pelnefen.game.base.listener.IProgressListener;

final class DownloadProgressListener implements IProgressListener {
    DownloadProgressListener(IntegralDownloadTaskActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void abort() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DownloadAbortTask(this));
    }

    /**
     * Only progress is forwarded; currentSize and totalSize are dropped.
     */
    @Override
    public final void onProgressUpdate(long progress, long currentSize, long totalSize) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DownloadProgressTask(this, progress));

    }

    final IntegralDownloadTaskActivity activity;
}
