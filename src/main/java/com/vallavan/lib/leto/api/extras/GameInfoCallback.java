/*
 * Turns the result of a game-info lookup started by NavigationModule.fetchGameInfo into a launch
 * or a reply to the original callbackId. A non-null model is launched through GameLauncher and
 * answered with status 0, and a null model is answered with status 1. When a lookup fails and
 * fallbackOnFail is set, it asks GameListApi for guess-you-like games and hands over to
 * RandomGameCallback. That callback looks up its pick with the flag false, so the fallback runs at
 * most once per request.
 */
package com.vallavan.lib.leto.api.extras;

import com.vallavan.lib.leto.GameLauncher;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.interact.GameListApi;
import com.pelnefen.game.base.interact.GetGameInfoInteract;

/**
 * Launches the requested game once its info is loaded; on failure may fall back to a random game.
 */
final class GameInfoCallback implements GetGameInfoInteract.GetGameInfoListener {

    final IApiCallback callback;
    final String callbackId;
    /**
     * navigateToMiniProgram sets it true, and RandomGameCallback's lookup sets it false.
     */
    final boolean fallbackOnFail;
    final NavigationModule navigation;

    GameInfoCallback(NavigationModule navigation, IApiCallback callback, String callbackId, boolean fallbackOnFail) {
        this.navigation = navigation;
        this.callback = callback;
        this.callbackId = callbackId;
        this.fallbackOnFail = fallbackOnFail;
    }

    @Override
    public void onFail(String code, String message) {
        if (this.fallbackOnFail) {
            GameListApi.getGuessYouLikeGames(this.navigation.mContext, this.navigation.config.getAppId(),
                new RandomGameCallback(this.navigation, this.callback, this.callbackId));
        } else {
            this.navigation.sendResult(this.callback, this.callbackId, 1/*default failure*/);
        }
    }

    @Override
    public void onSuccess(GameModel gameModel) {
        if (null != gameModel) {
            GameLauncher.launchGame(this.navigation.mContext,
                navigation.config.getAppId(),
                gameModel.getAppId(),
                gameModel,
                LetoScene.GAME,
                String.valueOf(System.currentTimeMillis()),
                null);
            this.navigation.sendResult(this.callback, this.callbackId, 0);
        } else {
            this.navigation.sendResult(this.callback, this.callbackId, 1/*default failure*/);
        }
    }
}
