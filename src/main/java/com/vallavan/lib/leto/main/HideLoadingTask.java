/*
 * Hides the LetoActivity splash view, doing nothing if the view was never set. GONE means the view
 * no longer takes layout space.
 */
package com.vallavan.lib.leto.main;

import android.view.View;

final class HideLoadingTask implements Runnable {
    final LetoActivity activity;

    HideLoadingTask(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.splashView != null) {
            activity.splashView.setVisibility(View.GONE);
        }
    }
}
