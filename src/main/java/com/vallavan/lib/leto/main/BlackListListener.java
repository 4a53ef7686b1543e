/*
 * Receives the outcome of a black-list check, which may arrive on any thread, and posts it to the
 * main looper so the fragment's fields and callbacks are only touched on the UI thread.
 */
package com.vallavan.lib.leto.main;

import android.os.Handler;
import android.os.Looper;

import com.vallavan.lib.leto.listener.IBlackListListener;

final class BlackListListener implements IBlackListListener {
    final WebViewFragment fragment;

    BlackListListener(final WebViewFragment webViewFragment) {
        fragment = webViewFragment;
    }

    @Override public final void inBlackList(final boolean b) {
        new Handler(Looper.getMainLooper()).post(new BlackListResultRunnable(this, b));
    }

    @Override
    public final void onFail(final String code, final String msg) {
        // The error code is dropped; only the message reaches the fail runnable.
        new Handler(Looper.getMainLooper()).post(new BlackListFailRunnable(this, msg));
    }
}
