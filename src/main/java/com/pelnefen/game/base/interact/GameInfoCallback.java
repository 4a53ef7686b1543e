/*
 * Turns a single game-info response into GetGameInfoListener calls. A decoded model goes to
 * onSuccess, a null model becomes onFail with code "-1" and a localized message, and transport
 * failures pass their code and message through unchanged. onFinish closes the shared DialogUtil
 * dialog if it is showing.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;

final class GameInfoCallback extends HttpCallbackDecode<GameModel> {

    final GetGameInfoInteract.GetGameInfoListener listener;
    final Context context;

    /**
     * The first context goes to the base class with a null auth key; the second is kept for string
     * resource lookups.
     */
    GameInfoCallback(Context context, GetGameInfoInteract.GetGameInfoListener listener, Context ctx) {
        super(context, null);
        this.listener = listener;
        this.context = ctx;
    }

    @Override
    public final void onDataSuccess(GameModel gameModel) {
        // With no listener set, both outcomes are dropped.
        if (gameModel != null) {
            if (this.listener != null) {
                this.listener.onSuccess(gameModel);
                return;
            }
        } else if (this.listener != null) {
            this.listener.onFail("-1", this.context.getResources().getString(MResource.getIdByName(this.context, "R.string.leto_error_get_game_info")));
            return;
        }
    }

    @Override
    public final void onFailure(String code, String message) {
        if (this.listener != null) {
            this.listener.onFail(code, message);
        }
    }

    @Override
    public final void onFinish() {
        // An exception from dismissing is swallowed, so it never reaches the HTTP callback chain.
        try {
            if (DialogUtil.isShowing()) {
                DialogUtil.dismissDialog();
            }
        } catch (Exception e) {
        }

    }
}
