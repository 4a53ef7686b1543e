/*
 * Handles the two outcomes of the web detail dialog for a video ad, reaching the ad view through
 * the DownloadButtonClickListener it wraps. Confirming either starts the download-or-install flow
 * or opens alternateClickUrl in a viewer activity. Cancelling resumes a video that was paused,
 * restarting the countdown from the saved remaining time.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Intent;
import android.net.Uri;

import com.vallavan.lib.leto.api.rewardedvideo.dialog.WebDetailDialog;

final class VideoAdClickListener implements WebDetailDialog.WebDialogListener {
    final DownloadButtonClickListener adHandler;

    VideoAdClickListener(final DownloadButtonClickListener handler) {
        this.adHandler = handler;
    }

    @Override
    public final void onConfirm() {
        // Action type 2 takes the APK download/install path; every other type opens the alternate
        // URL instead.
        if (this.adHandler.videoAdView.adBean.adActionType == 2) {
            this.adHandler.videoAdView.downloadOrInstall(this.adHandler.context);
            return;
        }
        final Uri webpage = Uri.parse(this.adHandler.videoAdView.adBean.alternateClickUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // The activity is started only when some activity can handle the URL, so startActivity is
        // not asked to launch an unresolvable intent.
        if (intent.resolveActivity(this.adHandler.context.getPackageManager()) != null) {
            this.adHandler.context.startActivity(intent);
        }
    }

    @Override
    public final void onCancel() {
        if (this.adHandler.videoAdView.paused) {
            // The old timer is cancelled first so only one countdown runs after resuming from
            // remainingMs.
            if (this.adHandler.videoAdView.countDownTimer != null) {
                this.adHandler.videoAdView.countDownTimer.cancel();
            }
            this.adHandler.videoAdView.startCountDown(this.adHandler.videoAdView.remainingMs);
            this.adHandler.videoAdView.videoView.start();
            this.adHandler.videoAdView.paused = false;
        }
    }
}
