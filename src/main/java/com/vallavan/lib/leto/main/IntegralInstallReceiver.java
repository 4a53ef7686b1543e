/*
 * Handles the install broadcast for the app tracked by IntegralDownloadTaskActivity. It
 * unregisters the activity's packageReceiver, reports the install, opens the installed app by
 * package name, reports the open, and moves the activity to stage 3 with its views updated.
 */
package com.vallavan.lib.leto.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.pelnefen.game.base.statistic.IntegralTaskReportManager;
import com.pelnefen.game.base.util.BaseAppUtil;

final class IntegralInstallReceiver extends BroadcastReceiver {
    final IntegralDownloadTaskActivity activity;
    final String packageName;

    IntegralInstallReceiver(IntegralDownloadTaskActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        LetoTrace.d(IntegralDownloadTaskActivity.TAG, "recv: install");
        try {
            // If unregistering fails, for example because the receiver is no longer registered,
            // the error is logged and the reports below still run.
            activity.unregisterReceiver(activity.packageReceiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Only task types 4 and 5 also report the install to AdManager.
            if (activity.type == 4 || activity.type == 5) {
                AdManager.getInstance().reportAppInstallSucceed(activity);
            }
            final IntegralWallInfo wallInfo = new IntegralWallInfo(
                    activity.adBean.dappName,
                    activity.adBean.dappPkgName,
                    activity.installState);
            IntegralTaskReportManager.sendInstallSucceed(activity, activity.clientKey,
                    activity.appId, activity.taskMode, wallInfo, activity.adPlatformId);
            // The app is opened between the install report and the open report; a throw at any
            // step skips the remaining ones, including the stage change.
            BaseAppUtil.openAppByPackageName(activity, packageName);
            IntegralTaskReportManager.sendOpenApp(activity, activity.clientKey,
                    activity.appId, activity.taskMode, wallInfo, activity.adPlatformId);
            activity.stage = 3;
            activity.updateStateViews(activity.stage);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
