package com.vallavan.lib.leto.api.ad;

import android.content.Intent;
import android.net.Uri;

import com.vallavan.lib.leto.api.rewardedvideo.dialog.WebDetailDialog;

/**
 * Handles the confirm and cancel actions of the detail dialog for the prepared video ad.
 */
final class AdActionListener implements WebDetailDialog.WebDialogListener {
   final VideoCompletionListener module;

   AdActionListener(VideoCompletionListener module) {
      this.module = module;
   }

   public final void onConfirm() {
      if(this.module.prepared.callback != null) {
         this.module.prepared.callback.onAdClick();
      }

      VideoPreparedListener prepared;
      // Type 2 goes to download or install. Any other type opens alternateClickUrl, but only if
      // some activity can handle the intent.
      if(this.module.prepared.ad.adBean.adActionType == 2) {
         prepared = this.module.prepared;
         prepared.ad.downloadOrInstall(prepared.context);
      } else {
         prepared = this.module.prepared;
         Intent msgIntent = new Intent("android.intent.action.VIEW", Uri.parse(prepared.ad.adBean.alternateClickUrl));
         if(msgIntent.resolveActivity(prepared.context.getPackageManager()) != null) {
            this.module.prepared.context.startActivity(msgIntent);
         }
      }

      // Playback is paused once the user has been sent to the ad target.
      if(this.module.prepared.ad.videoView.isPlaying()) {
         this.module.prepared.ad.videoView.pause();
      }

   }

   public final void onCancel() {
      if(!this.module.prepared.ad.videoView.isPlaying()) {
         this.module.prepared.ad.videoView.start();
      }

   }
}
