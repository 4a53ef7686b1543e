/*
 * Click handler that finishes the web container activity it was built with, closing that screen.
 */
package com.vallavan.lib.leto.main;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final LetoWebContainerActivity activity;

    FinishClickListener(final LetoWebContainerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
        this.activity.finish();
    }
}
