/*
 * Receives the decoded guess-you-like reply and hands the GameListListener either a
 * List<GameModel> or a bare failure.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

final class GuessYouLikeCallback extends HttpCallbackDecode<List<GameModel>> {

    final Context context;
    final GameListApi.GameListListener listener;

    GuessYouLikeCallback(Context context, String key, GameListApi.GameListListener listener, Context callerContext) {
        super(context, key);
        this.listener = listener;
        this.context = callerContext;
    }

    public final void onDataSuccess(List<GameModel> data) {
        try {
            if (data != null) {
                // The data is written to JSON and read back through GuessYouLikeTypeToken, so Gson
                // builds every element as a GameModel. Any exception in this round trip is caught
                // below and becomes onFailure.
                List<GameModel> gameUseList = new Gson().fromJson(new Gson().toJson(data), new GuessYouLikeTypeToken(GuessYouLikeCallback.this).getType());
                if (this.listener != null) {
                    this.listener.onSuccess(gameUseList);
                }
            } else if (this.listener != null) {
                this.listener.onFailure();
            }
        } catch (Exception exception) {
            if (this.listener != null) {
                this.context.getResources().getString(MResource.getIdByName(this.context, "R.string.leto_error_data_parse"));
                this.listener.onFailure();
            }
        }
    }

    /**
     * The error code and message are dropped. The listener only learns that the request failed.
     */
    public final void onFailure(String errorNo, String errorMsg) {
        if (this.listener != null) {
            this.listener.onFailure();
        }
    }

    /**
     * Because this override is empty, the base class's onFinish does not run for this callback.
     */
    public final void onFinish() {
    }

}
