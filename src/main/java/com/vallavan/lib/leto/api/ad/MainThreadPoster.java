/*
 * One Handler on the main looper is shared by every caller; post queues the runnable to run later
 * on the main thread, even when it is called from the main thread itself.
 */
package com.vallavan.lib.leto.api.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the ad code's work on the main thread.
 */
public final class MainThreadPoster {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final MainThreadPoster INSTANCE = new MainThreadPoster();

    public static Handler getHandler() {
        return HANDLER;
    }

    public static MainThreadPoster getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
