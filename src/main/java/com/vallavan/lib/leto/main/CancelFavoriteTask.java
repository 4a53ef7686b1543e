/*
 * Removes one game from the current user's stored favorites (list type 2) on a worker thread and
 * reports the outcome to the web page. onPreExecute shows a loading dialog. doInBackground then
 * loads the list, removes the matching entry, saves the list back and posts a
 * CancelFavoriteCallback to the main looper. onPostExecute dismisses the dialog.
 */
package com.vallavan.lib.leto.main;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelFavoriteTask extends AsyncTask {
    final WebViewActivity activity;
    final String favoriteId;

    CancelFavoriteTask(WebViewActivity webViewActivity, String appId) {
        this.activity = webViewActivity;
        this.favoriteId = appId;
    }

    /**
     * The result has status 1 when an entry was removed and saved. Status 2 covers a null list, an
     * empty list and a list with no matching id; in those cases nothing is saved.
     */
    private Void cancelFavorite() {
        boolean removed = false;
        String userId = LoginManager.getUserId(this.activity);
        List<GameModel> loadGameList = GameUtil.loadGameList(this.activity, userId, 2);
        if (loadGameList != null && loadGameList.size() > 0) {
            for (int i = 0; i < loadGameList.size(); i++) {
                // Ids are compared as strings with case ignored, so a game id of 42 matches "42".
                // The loop breaks after the first match, so any further entries with the same id
                // stay stored.
                if (String.valueOf(loadGameList.get(i).getId()).equalsIgnoreCase(this.favoriteId)) {
                    loadGameList.remove(i);
                    GameUtil.saveGameList(this.activity, userId, 2, new Gson().toJson(loadGameList));
                    removed = true;
                    break;
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", this.favoriteId);
            jsonObject.put("status", removed ? 1 : 2);
            if (removed) {
                jsonObject.put("msg", this.activity.getString(MResource.getIdByName(this.activity, "R.string.leto_message_cancel_success")));
            } else {
                jsonObject.put("msg", this.activity.getString(MResource.getIdByName(this.activity, "R.string.leto_message_cancel_fail")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback is posted instead of run here because doInBackground runs off the main
        // thread, and WebView calls belong on the main thread.
        new Handler(Looper.getMainLooper()).post(new CancelFavoriteCallback(this, jsonObject));
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return cancelFavorite();
    }

    @Override
    protected final void onPostExecute(Object result) {
        DialogUtil.dismissDialog();
    }

    @Override
    protected final void onPreExecute() {
        DialogUtil.showDialog(this.activity, this.activity.getString(MResource.getIdByName(this.activity, "R.string.loading")));
    }
}
