/*
 * Finishes the integral download task screen with result code 64 and an intent that carries
 * result, status and type extras.
 */
package com.vallavan.lib.leto.main;

import android.content.Intent;

import com.vallavan.lib.leto.widget.ClickGuard;

final class GuardedFinishClickListener extends ClickGuard.GuardedOnClickListener
{
    final IntegralDownloadTaskActivity activity;
    
    GuardedFinishClickListener(final IntegralDownloadTaskActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final boolean onClicked() {
        this.activity.destroyed = true;
        final Intent intent = new Intent();
        // The result extra is 1 only when stage equals 4 and 0 otherwise, and type is always 0
        // from this listener.
        intent.putExtra("result", (this.activity.stage == 4) ? 1 : 0);
        intent.putExtra("status", this.activity.status);
        intent.putExtra("type", 0);
        this.activity.setResult(64, intent);
        this.activity.finish();
        return true;
    }
}
