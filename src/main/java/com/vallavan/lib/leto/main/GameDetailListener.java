/*
 * Handles the game-detail lookup for WebViewActivity. On success it stores the game on the
 * activity and on disk, then either refreshes the page or records a play entry. It then updates
 * the screen, notifies any detail listener, and may start a background APK download with an
 * analytics event. Failure is only logged.
 */
package com.vallavan.lib.leto.main;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallavan.lib.leto.service.LetoDownloadService;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.umeng.UMengStatistics;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.interact.GetGameInfoInteract;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MD5;

import java.io.File;
import java.util.HashMap;

final class GameDetailListener implements GetGameInfoInteract.GetGameInfoListener {
    final WebViewActivity activity;
    final GameModel model;

    GameDetailListener(final WebViewActivity activity, final GameModel model) {
        this.activity = activity;
        this.model = model;
    }
    
    @Override
    public final void onSuccess(final GameModel game) {
        if (game == null) {
            // A null result leaves every activity field and the screen untouched.
            return;
        }
        this.activity.gameModel = game;
        GameUtil.saveGameDetail(this.activity, game);
        if (this.activity.needRefresh) {
            // With needRefresh set, a null model always triggers a refresh. Otherwise the refresh
            // happens only when the activity's appId equals the model id as a string, e.g. appId
            // "12" and model id 12.
            if (this.model == null || this.activity.appId.equals(String.valueOf(this.model.getId()))) {
                new Handler(Looper.getMainLooper()).post(new GameDetailRefreshRunnable(this));
            }
        }
        else {
            // Without needRefresh, the game is added to the user's record list of type 1 instead;
            // the two branches never both run.
            GameUtil.saveGameRecord(this.activity, LoginManager.getUserId(this.activity), 1, this.activity.gameModel);
        }
        this.activity.updateGameInfo(game);
        if (this.activity.detailListener != null) {
            // The listener gets activity.detailInfo, not the fetched game, and it is read after
            // updateGameInfo has run.
            this.activity.detailListener.onDetailLoaded(this.activity.detailInfo);
        }
        // pre-download the apk of collected games that are not on disk yet
        if (this.activity.gameModel != null && !TextUtils.isEmpty(this.activity.gameModel.getApkurl())) {
            if (this.activity.gameModel.getIs_collect() == 1) {
                // The local file name comes from the MD5 of the APK URL, so a URL whose file is
                // already on disk is not downloaded or reported again.
                if (!new File(FileConfig.getDefaultSaveFilePath(this.activity, MD5.md5(this.activity.gameModel.getApkurl()))).exists()) {
                    LetoDownloadService.startDownload(this.activity, this.activity.gameModel.getApkurl());
                    final HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("SRC_APP_ID", this.activity.srcAppId);
                    hashMap.put("APP_ID", this.activity.appId);
                    hashMap.put("PACKAGE_NAME", this.activity.getPackageName());
                    UMengStatistics.onGameDownload(this.activity, hashMap);
                }
            }
        }
    }
    
    @Override
    public final void onFail(final String code, final String error) {
        LetoTrace.e(this.activity.TAG, "get game detail error:" + error);
    }
}
