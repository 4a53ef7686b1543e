/*
 * Empty action for the reward dialog's OK button; the closing work is left to the dialog's
 * DismissResultListener.
 */
package com.vallavan.lib.leto.main;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
    final IntegralDownloadClickListener clickListener;

    NoopClickListener(final IntegralDownloadClickListener integralDownloadClickListener) {
        this.clickListener = integralDownloadClickListener;
    }
    
    @Override
    public final void onClick(final View view) {
    }
}
