/*
 * When the reward dialog closes, this returns a result to the caller and finishes the task
 * activity.
 */
package com.vallavan.lib.leto.main;

import android.content.DialogInterface;
import android.content.Intent;

final class DismissResultListener implements DialogInterface.OnDismissListener {
    final IntegralDownloadClickListener clickListener;

    DismissResultListener(final IntegralDownloadClickListener integralDownloadClickListener) {
        this.clickListener = integralDownloadClickListener;
    }
    
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final Intent intent = new Intent();
        intent.putExtra("result", 1);
        intent.putExtra("status", this.clickListener.activity.status);
        intent.putExtra("type", 2);
        // It uses the same code 64 and the same extras as the stage-4, status-3 path in
        // IntegralDownloadClickListener, so the caller sees one outcome however the screen closes.
        this.clickListener.activity.setResult(64, intent);
        this.clickListener.activity.finish();
    }
}
