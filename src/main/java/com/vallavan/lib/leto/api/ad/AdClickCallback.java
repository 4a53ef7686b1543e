/*
 * Handles the confirm action of a video ad's web detail dialog. It first reports the click through
 * the prepared callback, if one is set. When the ad's action type is 2 it starts the view's
 * download-or-install flow; otherwise it opens the alternate click URL with a view intent.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Intent;
import android.net.Uri;

import com.vallavan.lib.leto.api.rewardedvideo.dialog.WebDetailDialog;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

final class AdClickCallback implements WebDetailDialog.WebDialogListener {
    final VideoCompletionListener owner;

    AdClickCallback(VideoCompletionListener listener) {
        this.owner = listener;
    }

    @Override
    public void onConfirm() {
        if (this.owner.prepared.callback != null) {
            this.owner.prepared.callback.onAdClick();
        }

        VideoAdView videoAdView = this.owner.prepared.ad;
        MgcAdBean adBean = videoAdView.adBean;
        if (adBean.adActionType == 2) {
            videoAdView.downloadOrInstall(this.owner.prepared.context);
        } else {
            Uri uri = Uri.parse(adBean.alternateClickUrl);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // When no activity can handle the intent, the click is dropped instead of letting
            // startActivity throw.
            if (it.resolveActivity(this.owner.prepared.context.getPackageManager()) != null) {
                this.owner.prepared.context.startActivity(it);
            }
        }

    }

    @Override
    public void onCancel() {
    }
}
