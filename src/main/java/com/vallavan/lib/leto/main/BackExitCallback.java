/*
 * Handles the two choices of the game exit dialog, and both end by calling exitGame on the
 * activity. Favorite-and-exit first saves a game record of type 2 for the current user and may
 * install an APK of the game that is already on disk. Plain exit only logs and leaves.
 */
package com.vallavan.lib.leto.main;

import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.widget.GameExitDialog;
import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MD5;

import java.io.File;

final class BackExitCallback implements GameExitDialog.ExitListener
{
    final LetoActivity activity;
    
    BackExitCallback(final LetoActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onFavoriteAndExit() {
        GameUtil.saveGameRecord(this.activity, LoginManager.getUserId(this.activity), 2, this.activity.gameModel);
        final String apkUrl = this.activity.appConfig.getApkUrl();
        if (!TextUtils.isEmpty(apkUrl)) {
            if (!TextUtils.isEmpty(this.activity.appConfig.getPackageName())) {
                if (!BaseAppUtil.isInstallApp(this.activity, this.activity.appConfig.getPackageName())) {
                    // The install is tried only when an APK URL and a package name are both set
                    // and neither the configured package nor the model's package is installed yet.
                    if (!BaseAppUtil.isInstallApp(this.activity, this.activity.gameModel.getApkpackagename())) {
                        // install the already downloaded apk if present
                        final File file = new File(FileConfig.getDefaultSaveFilePath(this.activity, MD5.md5(apkUrl)));
                        if (file.exists()) {
                            BaseAppUtil.installApk(this.activity, file);
                        }
                    }
                }
            }
        }
        LetoTrace.d("LetoActivity", "back exit game\uff1a" + this.activity.appConfig.getAppId() + " " + this.activity.appConfig.getGameName());
        this.activity.exitGame();
    }
    
    @Override
    public final void onExit() {
        LetoTrace.d("LetoActivity", "back exit game\uff1a" + this.activity.appConfig.getAppId() + " " + this.activity.appConfig.getGameName());
        this.activity.exitGame();
    }
}
