/*
 * Handles the game-detail reply. On success it stores the model on the fragment and saves it, then
 * either triggers onGameDetailLoaded or saves a play record. It then applies the model to the UI
 * and notifies the config listener. Failures are only logged.
 */
package com.vallavan.lib.leto.main;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.interact.GetGameInfoInteract;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;

final class GameInfoListener implements GetGameInfoInteract.GetGameInfoListener {
    final WebViewFragment fragment;
    final GameModel model;

    GameInfoListener(final WebViewFragment webViewFragment, final GameModel model) {
        this.fragment = webViewFragment;
        this.model = model;
    }

    @Override
    public final void onFail(final String code, final String msg) {
        LetoTrace.d(this.fragment.TAG, "get game detail error:" + msg);
    }

    @Override
    public final void onSuccess(final GameModel gameModel) {
        if (gameModel != null) {
            this.fragment.gameModel = gameModel;
            GameUtil.saveGameDetail (this.fragment.getActivity(), gameModel);
            // With skipGameRecord set, the detail-loaded callback fires only when no prior model
            // was given or the prior model's id matches the fragment's appId. Otherwise a record
            // of type 1 is saved.
            if (this.fragment.skipGameRecord) {
                if (this.model == null || this.fragment.appId.equals(String.valueOf(this.model.getId()))) {
                    this.fragment.onGameDetailLoaded();
                }
            } else {
                GameUtil.saveGameRecord(this.fragment.getActivity(), LoginManager.getUserId(this.fragment.getActivity()), 1, this.fragment.gameModel);
            }
            // applyGameInfo runs after the model is stored, and the config listener sees appConfig
            // after that call.
            this.fragment.applyGameInfo(gameModel);
            if (this.fragment.configListener != null) {
                this.fragment.configListener.onConfigChanged(this.fragment.appConfig);
            }
        }
    }
}
