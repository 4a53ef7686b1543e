/*
 * Ad listener that returns control to the LetoActivity once an ad ends, whether it was dismissed
 * or failed to show; load, click, present and reward events are ignored.
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.ad.IAdListener;

final class AdDismissListener implements IAdListener {
    final LetoActivity activity;

    AdDismissListener(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(int ecpm) {

    }

    @Override
    public final void onClick() {

    }

    @Override
    public final void onDismissed() {
        activity.onAdClosed();
    }

    @Override
    public final void onFailed(String msg) {
        // A failure is handled like a dismissal, so the activity is never left waiting on an ad
        // that will not appear.
        activity.onAdClosed();
    }

    @Override
    public final void onPresent() {

    }

    @Override
    public final void onStimulateSuccess() {

    }
}
