/*
 * Reacts to the web detail dialog for a prepared ad video. Confirming reports an ad click to the
 * optional callback, then either downloads or installs the advertised app or opens the ad's
 * alternate link, and pauses playback. Cancelling resumes playback if it is stopped. Every step is
 * reached through completionListener.prepared, so that chain must be non-null.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Intent;
import android.net.Uri;

import com.vallavan.lib.leto.api.rewardedvideo.dialog.WebDetailDialog;

final class AdActionListener implements WebDetailDialog.WebDialogListener {
   final VideoCompletionListener completionListener;

   AdActionListener(VideoCompletionListener completionListener) {
      this.completionListener = completionListener;
   }

   public final void onConfirm() {
      if(this.completionListener.prepared.callback != null) {
         this.completionListener.prepared.callback.onAdClick();
      }

      VideoPreparedListener prepared;
      // An adActionType of 2 downloads or installs the app; any other value opens
      // alternateClickUrl.
      if(this.completionListener.prepared.ad.adBean.adActionType == 2) {
         prepared = this.completionListener.prepared;
         prepared.ad.downloadOrInstall(prepared.context);
      } else {
         prepared = this.completionListener.prepared;
         Intent msgIntent = new Intent("android.intent.action.VIEW", Uri.parse(prepared.ad.adBean.alternateClickUrl));
         // The view intent starts only when some activity can handle it, so a link nothing handles
         // does nothing.
         if(msgIntent.resolveActivity(prepared.context.getPackageManager()) != null) {
            this.completionListener.prepared.context.startActivity(msgIntent);
         }
      }

      if(this.completionListener.prepared.ad.videoView.isPlaying()) {
         this.completionListener.prepared.ad.videoView.pause();
      }

   }

   public final void onCancel() {
      if(!this.completionListener.prepared.ad.videoView.isPlaying()) {
         this.completionListener.prepared.ad.videoView.start();
      }

   }
}
