/*
 * Receives the fetched game details for an add-to-favourites request. On success it saves the game
 * record for the current user as list type 2. On either result it posts a runnable to the main
 * looper, so the page is answered on the UI thread whatever thread the listener ran on.
 */
package com.vallavan.lib.leto.main;

import android.os.Handler;
import android.os.Looper;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.interact.GetGameInfoInteract;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;

/**
 * The page's addFavorites on WebViewActivity: the game's details, once fetched, go first in the
 * user's favourites (list type 2), and the page hears how it went through syncAddFavorites.
 */
final class AddFavoriteTask implements GetGameInfoInteract.GetGameInfoListener {
    final WebViewActivity activity;
    final String appId;

    AddFavoriteTask(WebViewActivity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public final void onSuccess(GameModel gameModel) {
        // The record is saved on the listener's thread before the success runnable is posted, so
        // it is stored by the time the page hears of it.
        GameUtil.saveGameRecord(activity, LoginManager.getUserId(activity), 2, gameModel);
        new Handler(Looper.getMainLooper()).post(new AddFavoriteSuccessRunnable(this));
    }

    @Override
    public final void onFail(String code, String error) {
        new Handler(Looper.getMainLooper()).post(new AddFavoriteFailRunnable(this));
    }
}
