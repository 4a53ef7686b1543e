/*
 * Starts the APK download when the activity's download area is tapped. It shows the progress bar
 * and detaches the listener from downloadLayout, so further taps start nothing. It passes the ad's
 * alternateClickUrl and the activity's shared progress listener to downloadApk. It reports the
 * start to AdManager for types 4 and 5, and always sends a download-start report carrying app
 * name, package and installState.
 */
package com.vallavan.lib.leto.main;

import android.view.View;

import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.pelnefen.game.base.statistic.IntegralTaskReportManager;

final class DownloadClickListener implements View.OnClickListener {
    DownloadClickListener(IntegralDownloadClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.activity.progressBar.setVisibility(View.VISIBLE);
        owner.activity.downloadLayout.setOnClickListener(null);
        owner.activity.downloadApk(owner.activity.adBean.alternateClickUrl, owner.activity.progressListener);
        // Types 4 and 5 are the same ones for which onCreate reports a video ad show.
        if (owner.activity.type == 4
                || owner.activity.type == 5) {
            AdManager.getInstance().reportAppDownloadStart(owner.activity);
        }
        IntegralWallInfo info = new IntegralWallInfo(owner.activity.adBean.dappName, owner.activity.adBean.dappPkgName, owner.activity.installState);
        IntegralTaskReportManager.sendDownloadStart(owner.activity, owner.activity.clientKey, owner.activity.appId, owner.activity.taskMode, info, owner.activity.adPlatformId);
    }

    final IntegralDownloadClickListener owner;
}
