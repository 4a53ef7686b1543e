/*
 * Runs on each attempt to show a rewarded ad and picks the path from adConfig.type. Type 1 plays
 * the preloaded videoAd, types 2 and 3 and a null adConfig go through showApiAd, and types 4 to 7
 * launch a task activity. Every path reads and writes the module's shared flags, so a show happens
 * only on the run where showRequested and adLoaded are both already true.
 */
package com.vallavan.lib.leto.api.ad;

import com.vallavan.lib.leto.main.IntegralDownloadTaskActivity;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.DialogUtil;

/**
 * Decides whether and how to show the loaded ad. An ad is shown only when showRequested and
 * adLoaded hold and adShown does not. Setting adShown afterwards makes a repeated post do nothing.
 */
final class AdShowDispatchRunnable implements Runnable {
    final RewardedVideoModule module;

    AdShowDispatchRunnable(RewardedVideoModule rewardedVideoModule) {
        this.module = rewardedVideoModule;
    }

    @Override
    public final void run() {
        // With ads disabled, every flag is cleared and the waiting dialog is dismissed, so a later
        // load or show starts from a clean state.
        if (!this.module.appConfig.isAdEnabled()) {
            DialogUtil.dismissDialog();
            this.module.showRequested = false;
            this.module.adLoaded = false;
            this.module.adLoading = false;
            this.module.adShown = false;
            return;
        }
        if (this.module.adConfig != null) {
            int i = this.module.adConfig.type;
            if (i == 1) {
                // Type 1 returns quietly, with the dialog still up, until a videoAd exists, has
                // not failed and adLoaded is true.
                if (this.module.videoAd == null || this.module.videoAd.isFailed() || !this.module.adLoaded) {
                    return;
                }
                DialogUtil.dismissDialog();
                // The dialog is dismissed as soon as the ad is ready, even when no show has been
                // requested yet.
                if (!this.module.showRequested || this.module.adShown) {
                    return;
                }
                this.module.videoAd.show();
                this.module.adShown = true;
            } else if (i != 2 && i != 3) {
                // Types 4 to 7 open IntegralDownloadTaskActivity instead of a video, and also
                // clear showRequested.
                if (i == 4 || i == 5 || i == 6 || i == 7) {
                    if (this.module.showRequested && this.module.adLoaded && !this.module.adShown) {
                        DialogUtil.dismissDialog();
                        LetoTrace.d("RewardedVideoAdModule", "start IntegralDownloadTaskActivity ...");
                        // The reward amount is turned into a string by concatenating it with an
                        // empty string, so 50 coins becomes "50".
                        IntegralDownloadTaskActivity.start(this.module.mContext, this.module.adConfig.type, "" + this.module.adConfig.getTask_success_coins(), this.module.adConfig.getSkipVideoNum(), this.module.adBean, this.module.appConfig, this.module.adConfig.id);
                        this.module.adShown = true;
                        // Only this path clears showRequested, so another show here needs a new
                        // request.
                        this.module.showRequested = false;
                        return;
                    }
                    // Reached when any of the three flags blocks the show; it only logs their
                    // current values.
                    LetoTrace.d("RewardedVideoAdModule", " ready to show but loading ....");
                    StringBuilder sb = new StringBuilder(" mShowRequested=");
                    sb.append(this.module.showRequested);
                    sb.append("  mLoaded=");
                    sb.append(this.module.adLoaded);
                    sb.append("  mShown=");
                    sb.append(this.module.adShown);
                    LetoTrace.d("RewardedVideoAdModule", sb.toString());
                }
            } else {
                // Types 2 and 3 share showApiAd with the no-config path below.
                if (this.module.showRequested && this.module.adLoaded && !this.module.adShown) {
                    this.module.showApiAd();
                    this.module.adShown = true;
                }
            }
            // A type outside 1 to 7 ends here without showing anything.
            return;
        }
        // With no adConfig, the flags are logged and the ad is shown through showApiAd.
        LetoTrace.d("RewardedVideoAdModule", " show default ad ...");
        StringBuilder sb2 = new StringBuilder(" mShowRequested=");
        sb2.append(this.module.showRequested);
        sb2.append("  mLoaded=");
        sb2.append(this.module.adLoaded);
        sb2.append("  mShown=");
        sb2.append(this.module.adShown);
        LetoTrace.d("RewardedVideoAdModule", sb2.toString());
        if (this.module.showRequested && this.module.adLoaded && !this.module.adShown) {
            this.module.showApiAd();
            this.module.adShown = true;
        }
    }
}
