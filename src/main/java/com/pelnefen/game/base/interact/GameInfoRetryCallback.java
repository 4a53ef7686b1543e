/*
 * Handles one attempt of GetGameInfoInteract's retrying request. On failure with attempts left, it
 * starts the next attempt with tryTimes reduced by one and a new callback, so the retry chain
 * lives in these objects rather than in the HTTP client. Only a decoded response or the final
 * failure reaches the listener. When showDialog is set it closes the loading dialog, and on final
 * failure it also shows the message as a toast.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

final class GameInfoRetryCallback extends HttpCallbackDecode<GameModel> {

    final GetGameInfoInteract.GetGameInfoListener listener;
    final boolean showDialog;
    /**
     * Attempts still allowed after this one; 0 makes the next failure final.
     */
    final int tryTimes;
    final Context context;
    final String game_id;
    /**
     * Passed unchanged to each retry so the retry query parameter keeps being added.
     */
    final boolean isFirstTry;

    GameInfoRetryCallback(Context context, GetGameInfoInteract.GetGameInfoListener listener, boolean showDialog, int tryTimes, Context callerContext, String game_id, boolean isFirstTry) {
        super(context, null);
        this.listener = listener;
        this.showDialog = showDialog;
        this.tryTimes = tryTimes;
        // callerContext is kept for retries and toasts. context goes only to the base class.
        this.context = callerContext;
        this.game_id = game_id;
        this.isFirstTry = isFirstTry;
    }

    /**
     * A null model with a listener becomes onFail "-1"; with no listener only the dialog is
     * handled.
     */
    @Override
    public final void onDataSuccess(GameModel gameModel) {
        if (gameModel != null && this.listener != null) {
            this.listener.onSuccess(gameModel);
        } else if (this.listener != null) {
            this.listener.onFail("-1", context.getResources().getString(MResource.getIdByName(context, "R.string.leto_error_get_game_info")));
        }

        if (showDialog && DialogUtil.isShowing()) {
            DialogUtil.dismissDialog();
        }
    }

    @Override
    public final void onFailure(String code, String message) {
        // For example, starting at tryTimes 2, failures call again with 1 and then 0, so up to
        // three requests go out before onFail.
        if (tryTimes > 0) {
            GetGameInfoInteract.getGameInfo(context, game_id, showDialog, isFirstTry, tryTimes - 1, listener);
            return;
        }

        // The dialog and toast belong to the last attempt; earlier failures leave the dialog open
        // for the retry.
        if (showDialog) {
            if (DialogUtil.isShowing()) {
                DialogUtil.dismissDialog();
            }
            ToastUtil.s(context, message);
        }

        if (this.listener != null) {
            this.listener.onFail(code, message);
        }

    }

    @Override
    public final void onFinish() {
    }
}
