/*
 * Reads the current user's stored game list of type 2 off the UI thread. If the list has entries,
 * it is serialized with Gson and handed to FavoritesListSyncRunnable on the main looper. A loading
 * dialog covers the work from onPreExecute to onPostExecute.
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

final class FavoritesLoadTask extends AsyncTask {
    final WebViewActivity activity;

    FavoritesLoadTask(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected final void onPreExecute() {
        DialogUtil.showDialog(this.activity, this.activity.getResources().getString(MResource.getIdByName(this.activity, "R.string.loading")));
    }
    
    @Override
    protected final void onPostExecute(final Object o) {
        DialogUtil.dismissDialog();
    }
    
    @Override
    protected final Object doInBackground(final Object[] array) {
        final String userid = LoginManager.getUserId(this.activity);
        LetoTrace.d(this.activity.TAG, "getFavoritesList user=" + userid);
        final List<GameModel> list = GameUtil.loadGameList(this.activity, userid, 2);
        // A null or empty list posts nothing, so the page gets no syncFavoritesList call at all
        // rather than an empty array.
        if (list != null && list.size() > 0) {
            final String json = new Gson().toJson(list);
            LetoTrace.d(this.activity.TAG, "getFavoritesList game List=" + json);
            new Handler(Looper.getMainLooper()).post(new FavoritesListSyncRunnable(this, json));
        }
        return null;
    }
}
