/*
 * Runs for each download progress value, updating the IntegralDownloadTaskActivity's bar and
 * percent label. The value is treated as a percentage. Only exactly 100 triggers the completion
 * steps: success reports, then the APK install.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.pelnefen.game.base.statistic.IntegralTaskReportManager;
import com.pelnefen.game.base.util.BaseAppUtil;

import java.io.File;

final class DownloadProgressTask implements Runnable {
    final DownloadProgressListener owner;
    final long progress;

    DownloadProgressTask(DownloadProgressListener owner, long progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {
        LetoTrace.d(IntegralDownloadTaskActivity.TAG, "progress: " + progress);
        try {
            owner.activity.progressBar.setProgress((int) progress);
            owner.activity.downloadButton.setText(progress + "%");
            if (progress == 100) {
                // Types 4 and 5 also report the finished download to AdManager with the saved APK
                // path.
                if (owner.activity.type == 4 || owner.activity.type == 5) {
                    AdManager.getInstance().reportAppDownloadSucceed(
                            owner.activity, owner.activity.apkSavePath);
                }
                IntegralWallInfo wallInfo = new IntegralWallInfo(
                        owner.activity.adBean.dappName,
                        owner.activity.adBean.dappPkgName,
                        owner.activity.installState);
                IntegralTaskReportManager.sendDownloadSucceed(owner.activity,
                        owner.activity.clientKey, owner.activity.appId,
                        owner.activity.taskMode, wallInfo, owner.activity.adPlatformId);
                // Attaching the click listener again lets the user tap the button after the
                // download completes.
                owner.activity.downloadLayout.setOnClickListener(owner.activity.downloadClickListener);
                final File file = new File(owner.activity.apkSavePath);
                // Installation proceeds only if the file is on disk. The stage moves to 2, the
                // views refresh and the button shows the install label. The installer is then
                // launched and a receiver is registered for the app's package name.
                if (file.exists()) {
                    owner.activity.stage = 2;
                    owner.activity.updateStateViews(owner.activity.stage);
                    owner.activity.downloadButton.setText("安装");
                    BaseAppUtil.installApk(owner.activity, file);
                    owner.activity.registerPackageReceiver(owner.activity.adBean.dappPkgName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
