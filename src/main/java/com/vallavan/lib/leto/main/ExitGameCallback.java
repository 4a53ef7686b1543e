/*
 * Exit-dialog listener for WebViewActivity; both choices log the exit and call exitGame. A
 * confirmed exit first saves a game record. If the game's APK is downloaded but not installed, it
 * also launches the installer.
 */
package com.vallavan.lib.leto.main;

import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.widget.ExitGameDialog;
import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MD5;

import java.io.File;

final class ExitGameCallback implements ExitGameDialog.ExitListener {
    final WebViewActivity activity;

    ExitGameCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirmExit() {
        // The record is saved under the logged-in user's id with the current gameModel. Because
        // gameModel is read without a null check, it must be set before the dialog can fire.
        String userId = LoginManager.getUserId(activity);
        GameUtil.saveGameRecord(activity, userId, 2, activity.gameModel);
        String apkurl = activity.gameModel.getApkurl();
        if (!TextUtils.isEmpty(apkurl)) {
            if (!TextUtils.isEmpty(activity.gameModel.getApkpackagename())) {
                if (!BaseAppUtil.isInstallApp(activity, activity.gameModel.getApkpackagename())) {
                    if (!BaseAppUtil.isInstallApp(activity, activity.gameModel.getApkpackagename())) {
                        // The saved file path comes from the MD5 of the APK URL, so only a file
                        // saved under that same URL is found. Nothing is downloaded here, and a
                        // missing file is skipped.
                        String md5 = MD5.md5(apkurl);
                        String defaultSaveFilePath = FileConfig.getDefaultSaveFilePath(activity, md5);
                        final File file = new File(defaultSaveFilePath);
                        if (file.exists()) {
                            BaseAppUtil.installApk(activity, file);
                        }
                    }
                }
            }
        }
        LetoTrace.d(activity.TAG, "back exit game：" + activity.gameId + " " + activity.gameModel.getName());
        activity.exitGame();
    }

    @Override
    public final void onDirectExit() {
        LetoTrace.d(activity.TAG, "back exit game：" + activity.gameId + " " + activity.gameModel.getName());
        activity.exitGame();
    }
}
