/*
 * Drives the button of IntegralDownloadTaskActivity through the task's stages, reading and setting
 * the activity's fields directly. Depending on the stage, it opens the installed app, installs a
 * downloaded APK, closes with a result or a reward dialog, or starts a download after a network
 * check. It reports ad and task events along the way, and every path returns true.
 */
package com.vallavan.lib.leto.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.leto.widget.CustomDialog;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.pelnefen.game.base.statistic.IntegralTaskReportManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.NetUtil;
import com.pelnefen.game.base.util.ToastUtil;

import java.io.File;

final class IntegralDownloadClickListener extends ClickGuard.GuardedOnClickListener {
    final IntegralDownloadTaskActivity activity;

    IntegralDownloadClickListener(final IntegralDownloadTaskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onClicked() {
        // For types 4 and 5 the ad click is reported once; rewardPending stops repeats on later
        // taps.
        if (!this.activity.rewardPending && (this.activity.type == 4 || this.activity.type == 5)) {
            AdManager.getInstance().reportVideoAdClick(this.activity);
            this.activity.rewardPending = true;
        }
        // The gray background is set on every tap, before any stage check.
        this.activity.watchVideoLayout.setBackgroundResource(MResource.getIdByName(this.activity, "R.drawable.leto_integral_watch_video_bg_gray"));
        // Stage 3 opens the app by package name, sets awaitingInstall and records startTime, then
        // reports the open.
        if (this.activity.stage == 3) {
            BaseAppUtil.openAppByPackageName(this.activity, this.activity.adBean.dappPkgName);
            this.activity.awaitingInstall = true;
            this.activity.startTime = System.currentTimeMillis();
            if (this.activity.type == 4 || this.activity.type == 5) {
                AdManager.getInstance().reportAppActive(this.activity);
            }
            final IntegralWallInfo info = new IntegralWallInfo(this.activity.adBean.dappName, this.activity.adBean.dappPkgName, this.activity.installState);
            IntegralTaskReportManager.sendOpenApp(this.activity, this.activity.clientKey, this.activity.appId, this.activity.taskMode, info, this.activity.adPlatformId);
            return true;
        }
        if (this.activity.stage == 2) {
            this.activity.awaitingInstall = false;
            // If the APK file is missing at stage 2, no later branch runs and the tap falls
            // through to the final return.
            if (new File(this.activity.apkSavePath).exists()) {
                this.activity.updateStateViews(2);
                this.activity.downloadButton.setText("安装");
                BaseAppUtil.installApk(this.activity, new File(this.activity.apkSavePath));
                // The receiver is registered for the ad's package name after the install is
                // launched.
                this.activity.registerPackageReceiver(this.activity.adBean.dappPkgName);
                return true;
            }
        }
        else {
            if (this.activity.stage == 4) {
                this.activity.awaitingInstall = false;
                // At stage 4 with status 3, the activity closes at once with code 64 and extras
                // result 1 and type 2, the same result that DismissResultListener sends.
                if (this.activity.status == 3) {
                    final Intent intent = new Intent();
                    intent.putExtra("result", 1);
                    intent.putExtra("status", this.activity.status);
                    intent.putExtra("type", 2);
                    this.activity.setResult(64, intent);
                    this.activity.finish();
                    return true;
                }
                // The reward text names skipVideoAdNum and adds the coin part only when awardCoin
                // is non-empty, e.g. 3 and "50" gives both parts, while 3 and "" gives only the
                // first.
                String s = String.format("恭喜你获得免%d次广告的奖励", this.activity.skipVideoAdNum);
                if (!TextUtils.isEmpty(this.activity.awardCoin)) {
                    s = s + String.format("， 并获得%s金币", this.activity.awardCoin);
                }
                final CustomDialog customDialog = new CustomDialog(this.activity);
                customDialog.setMessage(s);
                customDialog.setPositiveButton("确定", new NoopClickListener(this));
                // The OK button does nothing itself; the result is sent and the activity finished
                // only when this dialog is dismissed.
                customDialog.setOnDismissListener(new DismissResultListener(this));
                customDialog.setMessageColor("#666666");
                customDialog.hideTitle();
                customDialog.hideCloseButton();
                customDialog.setButtonsBold();
                customDialog.setNegativeButtonColor("#999999");
                customDialog.setPositiveButtonColor("#FF9500");
                customDialog.hideNegativeButton();
                customDialog.show();
                return true;
            }
            // Any other stage leads to a download, but only when a network connection exists.
            this.activity.awaitingInstall = false;
            if (NetUtil.isNetWorkConneted(this.activity)) {
                // ask before downloading over a metered connection
                if (!NetUtil.getNetworkType(this.activity).equalsIgnoreCase("wifi")) {
                    final CustomDialog confirmDialog = new CustomDialog(this.activity);
                    confirmDialog.setMessage("您现在处于非WIFI环境下，下载将消耗一定流量，是否继续？");
                    confirmDialog.setNegativeButton("取消", null);
                    // On a non-wifi network the download waits for the user to confirm in this
                    // dialog, whose positive button is wired to DownloadClickListener; cancel
                    // leaves the state as it is.
                    confirmDialog.setPositiveButton("确定", new DownloadClickListener(this));
                    confirmDialog.setMessageColor("#666666");
                    confirmDialog.hideTitle();
                    confirmDialog.hideCloseButton();
                    confirmDialog.setButtonsBold();
                    confirmDialog.setNegativeButtonColor("#999999");
                    confirmDialog.setPositiveButtonColor("#FF9500");
                    confirmDialog.show();
                    return true;
                }
                this.activity.progressBar.setVisibility(View.VISIBLE);
                // Removing the layout's click listener stops taps on it from starting another
                // download while this one runs.
                this.activity.downloadLayout.setOnClickListener(null);
                this.activity.downloadApk(this.activity.adBean.alternateClickUrl, this.activity.progressListener);
                if (this.activity.type == 4 || this.activity.type == 5) {
                    AdManager.getInstance().reportAppDownloadStart(this.activity);
                }
                final IntegralWallInfo info = new IntegralWallInfo(this.activity.adBean.dappName, this.activity.adBean.dappPkgName, this.activity.installState);
                IntegralTaskReportManager.sendDownloadStart(this.activity, this.activity.clientKey, this.activity.appId, this.activity.taskMode, info, this.activity.adPlatformId);
                return true;
            }
            // With no connection only a toast is shown; awaitingInstall has already been cleared.
            ToastUtil.s(this.activity, "网络不通，请检查网络后重试.");
        }
        return true;
    }
}
