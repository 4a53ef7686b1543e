/*
 * Handles the end card's confirm after a video: it reports the click, then either downloads the
 * app or opens the end button's page in a detail dialog; cancel does nothing.
 */
package com.vallavan.lib.leto.api.ad;

import com.vallavan.lib.leto.api.rewardedvideo.dialog.EndPageDialog.EndPageListener;
import com.vallavan.lib.leto.api.rewardedvideo.dialog.WebDetailDialog;
import com.vallavan.lib.leto.api.constant.Constant;
import com.vallavan.lib.leto.api.mgc.MgcAdUtil;

final class EndCardListener implements EndPageListener {
    final VideoCompletionListener holder;

    EndCardListener(VideoCompletionListener endListener) {
        this.holder = endListener;
    }

    @Override
    public final void onConfirm() {
        if (holder.prepared.callback != null) {
            holder.prepared.callback.onAdClick();
        }

        // With adActionType 2 the ad's app is downloaded or installed, and no page is shown.
        if (holder.prepared.ad.adBean.adActionType == 2) {
            holder.prepared.ad.downloadOrInstall(holder.prepared.context);
        } else if (!MgcAdUtil.isMgcAd()) {
            // An open dialog is hidden and cleared before the new one is made.
            if (holder.prepared.ad.listener != null) {
                holder.prepared.ad.listener.hide();
                holder.prepared.ad.listener = null;
            }
            holder.prepared.ad.listener = new WebDetailDialog();
            // The page shown is video.ext.endbuttonurl, not the ad's click URL; the confirm of
            // this dialog goes to EndCardWebListener.
            holder.prepared.ad.listener.showWebDetail(
                    holder.prepared.context,
                    holder.prepared.ad.adBean.video.ext.endbuttonurl,
                    Constant.yk_type_url,
                    new EndCardWebListener(this)
            );
        }
    }

    @Override
    public final void onCancel() {
    }
}
