/*
 * Handles a mini-game's navigation calls: opening the game center, returning to the mini app that
 * launched this one, and opening another game by app id. Going back builds a deep-link Intent from
 * the source-app data in config. Opening a game is answered from GameInfoCallback, and possibly
 * RandomGameCallback, through sendResult. config, fetchGameInfo and sendResult are package-visible
 * so those callbacks can reach them.
 */
package com.vallavan.lib.leto.api.extras;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.utils.ViewUtil;
import com.pelnefen.game.base.interact.GetGameInfoInteract;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "navigateToMiniProgram",
        "navigateBackMiniProgram",
        "navigateToMoreMiniProgram",
})
public final class NavigationModule extends AbsModule {

    AppConfig config;

    public NavigationModule(Context context, AppConfig config) {
        super(context);
        this.config = config;
    }

    // paramsStr is not read. The game center gets its orientation, app id and path from config,
    // and only an ActivityNotFoundException leads to status 1.
    public final void navigateToMoreMiniProgram(final String callbackId, String paramsStr, final IApiCallback callback) {
        try {

            Leto.getInstance().startGameCenter(mContext, this.config.getRequestedOrientation(), this.config.getAppId(), this.config.getAppPath());

            callback.onResult(packageResultData(callbackId, 0, null));

        } catch (ActivityNotFoundException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    public final void navigateBackMiniProgram(final String callbackId, String paramsStr, final IApiCallback callback) {
        String srcAppId = this.config.getSrcAppId();

        // With no source app recorded there is nothing to return to, so the reply is status 2 with
        // an errMsg, and no Intent is sent.
        if (TextUtils.isEmpty(srcAppId)) {
            JSONObject data = new JSONObject();
            try {
                data.put("errMsg", "No back entry mini app");
            } catch (JSONException e) {
            }
            callback.onResult(packageResultData(callbackId, 2, data));
            return;
        }

        String srcAppPath = this.config.getSrcAppPath();
        boolean inGameBox = ViewUtil.isTargetPackage(mContext);

        String schemeUrl = this.config.isSrcInGameBox() ? String.format("leto.%s://mgc.com/%s", srcAppId, srcAppPath)
                : String.format("mgc.game.box://mgc.com/%s/%s", srcAppId, srcAppPath);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(schemeUrl));

            // app_id and app_path name the app being returned to. The src_ extras describe this
            // app: its id, its current top page path and the isTargetPackage result.
            intent.putExtra("app_id", srcAppId);
            intent.putExtra("src_app_id", this.config.getAppId());
            intent.putExtra("src_in_game_box", inGameBox);
            intent.putExtra("src_app_path", this.config.getPageManager().getTopPage().getPagePath());
            intent.putExtra("user_id", this.config.getUserId());
            intent.putExtra("app_path", srcAppPath);
            intent.putExtra("show_kp", false);
            intent.putExtra("more_btn_pos", this.config.getMorePos());
            intent.putExtra("src_more_btn_pos", this.config.getMorePos());
            // Starting an Activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);

            callback.onResult(packageResultData(callbackId, 0, null));
        } catch (ActivityNotFoundException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }


    public final void navigateToMiniProgram(final String callbackId, String paramsStr, final IApiCallback callback) {
        try {
            JSONObject paramsObject = new JSONObject(paramsStr);
            // A missing appId gives "", and the lookup still runs with it.
            String appId = paramsObject.optString("appId");

            try {
                // Only an ActivityNotFoundException thrown during this call is answered here; the
                // lookup's outcome is answered by GameInfoCallback.
                fetchGameInfo(appId, callbackId, callback, true);
            } catch (ActivityNotFoundException e) {
                callback.onResult(packageResultData(callbackId, 1, null));
            }
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
        }
    }

    /**
     * Get the details of the game
     */
    void fetchGameInfo(String appId, String callbackId, IApiCallback callback, boolean shouldGetRandom) {
        GetGameInfoInteract.getGameInfo(mContext, appId, new GameInfoCallback(this, callback, callbackId, shouldGetRandom));
    }

    /**
     * Reports a result to the caller through the module's callback handler.
     */
    void sendResult(IApiCallback callback, String callbackId, int status) {
        handlerCallBackResult(callback, callbackId, status, null);
    }

}
