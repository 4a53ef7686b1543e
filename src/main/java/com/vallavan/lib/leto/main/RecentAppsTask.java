/*
 * Loads the current user's recently played games (list type 1) on a worker thread and sends them
 * to the web page. onPreExecute shows a loading dialog and onPostExecute dismisses it. Between
 * them, doInBackground serializes the list with Gson and posts a SyncRecentListRunnable with that
 * JSON to the main looper.
 */
package com.vallavan.lib.leto.main;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

final class RecentAppsTask extends AsyncTask {
    final WebViewActivity activity;

    @Override
    protected final Object doInBackground(Object[] params) {
        String userId = LoginManager.getUserId(this.activity);
        LetoTrace.d(this.activity.TAG, "getRecentApps user=" + userId);
        List<GameModel> loadGameList = GameUtil.loadGameList(this.activity, userId, 1);
        // A null or empty list posts nothing, so the page gets no call at all rather than an empty
        // array.
        if (loadGameList != null && loadGameList.size() > 0) {
            String gameListJson = new Gson().toJson(loadGameList);
            LetoTrace.d(this.activity.TAG, "getRecentApps game List=" + gameListJson);
            new Handler(Looper.getMainLooper()).post(new SyncRecentListRunnable(this, gameListJson));
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        DialogUtil.dismissDialog();
    }

    RecentAppsTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    protected final void onPreExecute() {
        DialogUtil.showDialog(this.activity, this.activity.getResources().getString(MResource.getIdByName(this.activity, "R.string.loading")));
    }
}
