/*
 * Handles the two buttons of the end-page dialog shown over a video ad, acting on the VideoAdView
 * reached through the DownloadButtonClickListener holder. Confirm on a download ad (action type 2)
 * starts the download or install and resumes a paused video; any other ad type opens
 * alternateClickUrl in an external activity. Cancel only resumes a paused video. Resuming restarts
 * the countdown from remainingMs, starts the VideoView and clears paused, in that order.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Intent;
import android.net.Uri;

import com.vallavan.lib.leto.api.rewardedvideo.dialog.EndPageDialog;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

/**
 * 尾帧页确认/取消回调：下载或打开广告链接，并恢复视频播放
 */
final class AdActionHandler implements EndPageDialog.EndPageListener {

    final DownloadButtonClickListener holder;

    AdActionHandler(DownloadButtonClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onConfirm() {
        MgcAdBean adBean = holder.videoAdView.adBean;
        // 2: 下载类广告
        if (adBean.adActionType == 2) {
            holder.videoAdView.downloadOrInstall(holder.context);
            // Only a paused ad is resumed; if it is already playing, the timer and video are left
            // as they are.
            if (holder.videoAdView.paused) {
                // An old CountDownTimer keeps firing onTick until it is cancelled, so it is
                // stopped before a new countdown starts from the saved remainingMs.
                if (holder.videoAdView.countDownTimer != null) {
                    holder.videoAdView.countDownTimer.cancel();
                }
                holder.videoAdView.startCountDown(holder.videoAdView.remainingMs);
                holder.videoAdView.videoView.start();
                holder.videoAdView.paused = false;
            }
        } else {
            Uri uri = Uri.parse(adBean.alternateClickUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // resolveActivity returns null when no installed app handles the URL; nothing is
            // opened then, so startActivity cannot throw ActivityNotFoundException.
            if (intent.resolveActivity(holder.context.getPackageManager()) != null) {
                holder.context.startActivity(intent);
            }
        }
    }

    @Override
    public final void onCancel() {
        if (holder.videoAdView.paused) {
            if (holder.videoAdView.countDownTimer != null) {
                holder.videoAdView.countDownTimer.cancel();
            }
            holder.videoAdView.startCountDown(holder.videoAdView.remainingMs);
            holder.videoAdView.videoView.start();
            holder.videoAdView.paused = false;
        }
    }
}
