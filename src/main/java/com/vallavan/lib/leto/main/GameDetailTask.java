/*
 * Applies fetched game details on the UI thread after GameInfoCallback receives them. It stores
 * the model on the activity, refreshes the icon and saves the details. It then either launches a
 * standalone game, or saves a play record and posts a refresh event. Finally it gives the config
 * to the play time manager and, for a collected game whose APK is not yet on disk, starts the
 * download and reports it to UMeng statistics.
 */
package com.vallavan.lib.leto.main;

import android.text.TextUtils;
import android.view.View;

import com.vallavan.lib.leto.service.LetoDownloadService;
import com.vallavan.lib.leto.umeng.UMengStatistics;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.event.RecentedRefreshEvent;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MD5;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

final class GameDetailTask implements Runnable
{
    final GameModel model;
    final GameInfoCallback parent;
    
    GameDetailTask(final GameInfoCallback parent, final GameModel model) {
        super();
        this.parent = parent;
        this.model = model;
    }
    
    @Override
    public final void run() {
        // A null result leaves the activity untouched.
        if (this.model != null) {
            final LetoActivity activity = parent.activity;
            activity.gameModel = this.model;
            activity.applyGameModel(this.model);
            // The icon is reloaded with rounded corners only when a URL exists and the icon view
            // is visible.
            if (!TextUtils.isEmpty(parent.activity.appConfig.getIconUrl()) && parent.activity.iconView.getVisibility() == View.VISIBLE) {
                GlideUtil.loadRoundedCorner(parent.activity, parent.activity.appConfig.getIconUrl(), parent.activity.iconView, 13);
            }
            GameUtil.saveGameDetail(parent.activity, this.model);
            if (parent.activity.appConfig.isStandaloneGame()) {
                // only launch when no requested model was given or it matches this app
                if (parent.model == null || parent.activity.appConfig.getAppId().equals(String.valueOf(parent.model.getId()))) {
                    parent.activity.launchStandaloneGame();
                }
            }
            else {
                // A non-standalone game saves a record of type 1 for the user, where
                // favorite-and-exit writes type 2. RecentedRefreshEvent then tells subscribers to
                // reload.
                GameUtil.saveGameRecord(parent.activity, LoginManager.getUserId(parent.activity), 1, parent.activity.gameModel);
                EventBus.getDefault().post(new RecentedRefreshEvent());
            }
            if (parent.activity.playTimeManager != null) {
                parent.activity.playTimeManager.setAppConfig(parent.activity.appConfig);
            }
            final GameModel gameModel = parent.activity.gameModel;
            if (gameModel != null && !TextUtils.isEmpty(gameModel.getApkurl()) && parent.activity.gameModel.getIs_collect() == 1) {
                final LetoActivity activity2 = parent.activity;
                // The APK is stored under the MD5 of its URL, so an existing file counts as
                // already downloaded and no second download starts.
                if (!new File(FileConfig.getDefaultSaveFilePath(activity2, MD5.md5(activity2.gameModel.getApkurl()))).exists()) {
                    final LetoActivity activity3 = parent.activity;
                    LetoDownloadService.startDownload(activity3, activity3.gameModel.getApkurl());
                    final HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("SRC_APP_ID", parent.activity.appConfig.getSrcAppId());
                    hashMap.put("APP_ID", parent.activity.appConfig.getAppId());
                    hashMap.put("PACKAGE_NAME", parent.activity.getPackageName());
                    UMengStatistics.onGameDownload(parent.activity, hashMap);
                }
            }
        }
    }
}
