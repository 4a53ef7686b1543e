/*
 * Handles a tap on the video ad's bar button and picks one of three paths from the ad bean.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;
import android.view.View;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.vallavan.lib.leto.api.constant.Constant;
import com.vallavan.lib.leto.api.rewardedvideo.dialog.EndPageDialog;
import com.vallavan.lib.leto.api.rewardedvideo.dialog.WebDetailDialog;

/**
 * The video ad's download/detail button: the video pauses and the click is reported, then the ad
 * shows its end card, downloads its app, or opens its page in a detail dialog. Closing the card
 * or the dialog plays on.
 */
final class DownloadButtonClickListener implements View.OnClickListener {
    final VideoAdView videoAdView;
    final Context context;

    DownloadButtonClickListener(VideoAdView videoAdView, Context context) {
        this.videoAdView = videoAdView;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        videoAdView.pauseVideo();
        videoAdView.reportVideoClick();
        MgcAdBean adBean = videoAdView.adBean;
        // The end card is shown only when the video's ext carries an endbutton; the card's confirm
        // goes to an AdActionHandler built on this listener.
        if (adBean.video != null && adBean.video.ext != null && adBean.video.ext.endbutton != null) {
            new EndPageDialog().show(context, adBean, new AdActionHandler(this));
        } else if (adBean.adActionType == 2) {
            new AdActionHandler(this).onConfirm();
        } else {
            // Any detail dialog already open is hidden before a new one replaces it, so
            // videoAdView.listener tracks only one dialog.
            if (videoAdView.listener != null) {
                videoAdView.listener.hide();
            }
            videoAdView.listener = new WebDetailDialog();
            videoAdView.listener.showWebDetail(context, adBean.alternateClickUrl, Constant.yk_type_url, new VideoAdClickListener(this));
        }
    }
}
