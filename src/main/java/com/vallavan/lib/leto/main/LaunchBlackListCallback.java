/*
 * Carries WhiteListUtil's channel-check answer back to LetoActivity. Both results may arrive off
 * the UI thread, so each is posted to the main looper as a BlackListResultTask or a
 * BlackListFailTask.
 */
package com.vallavan.lib.leto.main;

import android.os.Handler;
import android.os.Looper;

import com.vallavan.lib.leto.listener.IBlackListListener;

final class LaunchBlackListCallback implements IBlackListListener {
    final LetoActivity activity;

    LaunchBlackListCallback(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void inBlackList(boolean match) {
        new Handler(Looper.getMainLooper()).post(new BlackListResultTask(this, match));
    }

    @Override
    public final void onFail(String code, String msg) {
        new Handler(Looper.getMainLooper()).post(new BlackListFailTask(this, msg));
    }
}
