/*
 * Fetches a game's info with a GET whose query carries the open token, the channel ID as app_id,
 * the package name and the game ID, and decodes the reply into a GameModel for a
 * GetGameInfoListener. The three-argument form leaves retrying to RxVolley's retry policy and
 * reports through GameInfoCallback. The six-argument form turns client retries off and lets
 * GameInfoRetryCallback call it again with one fewer try. That form can also show a loading dialog
 * and tag later attempts with a retry count. Exceptions while building either request are printed
 * and sent to the listener as "-1".
 */
package com.pelnefen.game.base.interact;

import android.content.Context;
import android.support.annotation.Keep;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;

@Keep
public class GetGameInfoInteract {
    /**
     * Client retry count in the simple form, and the base for numbering attempts in the retrying
     * form.
     */
    public final static int max_try = 2;

    public static void getGameInfo(final Context context, final String game_id, final GetGameInfoListener listener) {
        try {
            String url = SdkApi.getGameInfo() +
                    "?open_token=YOUR_OPEN_TOKEN" +
                    "&app_id=" + BaseAppUtil.getChannelID(context) +
                    "&packagename=" + context.getPackageName() +
                    "&game_id=" + game_id;

            // The same context fills both slots: one for the base class, one for error message
            // lookup.
            HttpCallbackDecode<GameModel> httpCallback = new GameInfoCallback(context, listener, context);
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(
                    MResource.getIdByName(context, "R.string.loading")));
            // 10 s initial timeout, up to max_try extra attempts made by RxVolley, backoff
            // multiplier 1.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10 * 1000, max_try, 1f);
            new RxVolley.Builder().retryPolicy(retryPolicy).shouldCache(false).url(url).callback(httpCallback).setTag(context).doTask();

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail("-1", e.getMessage());
            }
        }
    }

    public static void getGameInfo(final Context context, final String game_id, final boolean isShowDialog, final boolean isFirstTry, final int tryTimes, final GetGameInfoListener listener) {
        try {
            String url = SdkApi.getGameInfo() +
                    "?open_token=YOUR_OPEN_TOKEN" +
                    "&app_id=" + BaseAppUtil.getChannelID(context) +
                    "&packagename=" + context.getPackageName() +
                    "&game_id=" + game_id;

            // Opens the dialog only if none is showing, so retries reuse the dialog opened by the
            // first attempt.
            if (isShowDialog && !DialogUtil.isShowing()) {
                DialogUtil.showDialog(context, "");
            }
            // Only when isFirstTry is set: tryTimes 2 adds nothing, 1 adds &retry=1 and 0 adds
            // &retry=2; a tryTimes above max_try adds nothing.
            if (isFirstTry) {
                if (max_try - tryTimes > 0) {
                    url = url + "&retry=" + (max_try - tryTimes);
                }
            }

            HttpCallbackDecode<GameModel> httpCallback = new GameInfoRetryCallback(context, listener, isShowDialog, tryTimes, context, game_id, isFirstTry);
            httpCallback.setShowTs(false);
            httpCallback.setLoadingCancel(false);
            httpCallback.setShowLoading(false);
            httpCallback.setLoadMsg(context.getResources().getString(
                    MResource.getIdByName(context, "R.string.loading")));
            // Zero client retries, so every failure reaches GameInfoRetryCallback, which decides
            // whether to try again.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10 * 1000, 0, 1f);
            new RxVolley.Builder().retryPolicy(retryPolicy).shouldCache(false).url(url).callback(httpCallback).setTag(context).doTask();

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail("-1", e.getMessage());
            }
        }
    }

    /**
     * Shared by both request forms; a failure code of "-1" comes from local errors, not the
     * server.
     */
    @Keep
    public interface GetGameInfoListener {
        void onSuccess(GameModel gameModel);

        void onFail(String errorCode, String message);
    }
}
