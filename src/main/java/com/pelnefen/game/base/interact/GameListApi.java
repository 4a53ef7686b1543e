/*
 * Fetches two recommendation lists of GameModel for a given game id: one from the guess-you-like
 * endpoint and one from the single-top endpoint. Both methods build the same request, which is the
 * JSON of a MiniGameInfoRequestBean holding only the game id, sign it through HttpParamsBuild and
 * POST it with RxVolley. They differ only in the endpoint and in the callback class that turns the
 * reply into a List<GameModel> for the GameListListener.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.MiniGameInfoRequestBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

public final class GameListApi
{

    /**
     * Returns at once. GuessYouLikeCallback later calls the listener with the list, or with
     * onFailure on a null reply, a parse error or a request failure.
     */
    public static void getGuessYouLikeGames(Context context, String gameId, final GameListListener listener) {
        try {
            MiniGameInfoRequestBean requestBean = new MiniGameInfoRequestBean();
            requestBean.setGame_id(gameId);
            String params = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(params);
            // The callback gets the authkey that HttpParamsBuild produced for these exact params,
            // so the callback and the params must come from the same builder.
            HttpCallbackDecode<List<GameModel>> httpCallback = new GuessYouLikeCallback(context, httpParamsBuild.getAuthkey(), listener, context);
            httpCallback.setShowTs(false);
            // The loading display and its cancel option are switched off, so the request runs
            // without any loading UI.
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context,
                    "R.string.loading")));
            new RxVolley.Builder().url(SdkApi.getGameOnGuessYouLike()).params(httpParamsBuild.getHttpParams())
                    .httpMethod(RxVolley.Method.POST).callback(httpCallback)
                    .setTag(context).doTask();
        } catch (Exception exception) {
            exception.printStackTrace();
            // Only exceptions thrown while building or starting the request land here. The
            // listener is called without a null check, so callers must pass a non-null one.
            listener.onFailure();
        }
    }

    public static void getSingleTopGames(Context context, String gameId, final GameListListener listener) {
        try {
            MiniGameInfoRequestBean requestBean = new MiniGameInfoRequestBean();
            requestBean.setGame_id(gameId);
            String params = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(params);
            // Same request as getGuessYouLikeGames. Only the endpoint and the callback class,
            // SingleTopCallback, differ.
            HttpCallbackDecode<List<GameModel>> httpCallback = new SingleTopCallback(context, httpParamsBuild.getAuthkey(), listener, context);
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(MResource.getIdByName(context,
                    "R.string.loading")));
            new RxVolley.Builder().url(SdkApi.getGameOnSingleTop()).params(httpParamsBuild.getHttpParams())
                    .httpMethod(RxVolley.Method.POST).callback(httpCallback)
                    .setTag(context).doTask();
        } catch (Exception exception) {
            exception.printStackTrace();
            listener.onFailure();
        }

    }

    /**
     * Failure carries no details, because both list callbacks drop the server's error code and
     * message before calling it.
     */
    public interface GameListListener {
        void onSuccess(List<GameModel> data);

        void onFailure();
    }

}
