/*
 * Receives the blocklist check result, possibly off the UI thread, and hands each outcome to the
 * main looper as a runnable bound to this callback and its activity.
 */
package com.vallavan.lib.leto.main;

import android.os.Handler;
import android.os.Looper;

import com.vallavan.lib.leto.listener.IBlackListListener;

final class BlackListCallback implements IBlackListListener {
    final WebViewActivity activity;

    BlackListCallback(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void inBlackList(final boolean blocked) {
        new Handler(Looper.getMainLooper()).post(new BlackListCheckRunnable(this, blocked));
    }
    
    @Override
    public final void onFail(final String code, final String msg) {
        // The failure code is dropped; only the message reaches the fail runnable.
        new Handler(Looper.getMainLooper()).post(new BlackListFailRunnable(this, msg));
    }
}
