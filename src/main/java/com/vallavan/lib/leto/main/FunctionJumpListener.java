/*
 * Ends FunctionActivity once a jump either launches its target or fails, logging each event; a
 * finished download is only logged and leaves the activity open.
 */
package com.vallavan.lib.leto.main;

import android.util.Log;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.listener.IJumpListener;
import com.pelnefen.game.base.listener.JumpError;

final class FunctionJumpListener implements IJumpListener {
    final FunctionActivity activity;

    FunctionJumpListener(final FunctionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDownloaded(final String appId) {
        Log.d(FunctionActivity.TAG, "onDownloaded");
    }
    
    @Override
    public final void onError(final JumpError errorCode, final String errorMessage) {
        // The error code is not used; only the message is logged before the activity finishes.
        LetoTrace.d(FunctionActivity.TAG, "onError: " + errorMessage);
        this.activity.finish();
    }
    
    @Override
    public final void onLaunched() {
        LetoTrace.d(FunctionActivity.TAG, "onLaunched");
        this.activity.finish();
    }
}
