/*
 * Handles the confirm of the detail page opened from the end card: it reports the click again,
 * then downloads the app or hands the ad's click URL to another app.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Intent;
import android.net.Uri;

import com.vallavan.lib.leto.api.rewardedvideo.dialog.WebDetailDialog.WebDialogListener;

final class EndCardWebListener implements WebDialogListener {
    final EndCardListener parent;

    EndCardWebListener(EndCardListener inner) {
        this.parent = inner;
    }

    @Override
    public final void onConfirm() {
        if (parent.holder.prepared.callback != null) {
            parent.holder.prepared.callback.onAdClick();
        }

        // For adActionType 2 the app is downloaded or installed, and no URL is opened.
        if (parent.holder.prepared.ad.adBean.adActionType == 2) {
            parent.holder.prepared.ad.downloadOrInstall(parent.holder.prepared.context);
            return;
        }

        Uri uri = Uri.parse(parent.holder.prepared.ad.adBean.alternateClickUrl);

        Intent intent = new Intent("android.intent.action.VIEW",
                uri);

        // The activity is started only if some app can handle the VIEW intent; otherwise the tap
        // ends with the click report, and startActivity is never called with no target.
        if(intent.resolveActivity(parent.holder.prepared.context.getPackageManager()) != null) {
            parent.holder.prepared.context.startActivity(intent);
        }
    }

    @Override
    public final void onCancel() {
    }
}
