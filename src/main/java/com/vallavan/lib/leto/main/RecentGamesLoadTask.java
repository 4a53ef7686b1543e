/*
 * Loads the user's recent games off the main thread and hands them to the fragment's page as JSON.
 * onPreExecute shows a loading dialog and onPostExecute dismisses it. doInBackground reads the
 * logged-in user's list of type 1, the same type GameDetailTask saves, and posts
 * RecentListSyncTask to the main looper.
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

final class RecentGamesLoadTask extends AsyncTask
{
    final WebViewFragment fragment;
    
    RecentGamesLoadTask(final WebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    protected final Object doInBackground(final Object[] array) {
        final String userId = LoginManager.getUserId(this.fragment.getActivity());
        LetoTrace.d(this.fragment.TAG, "getRecentApps user=" + userId);
        final List<GameModel> loadGameList = GameUtil.loadGameList(this.fragment.getActivity(), userId, 1);
        // A null or empty list posts nothing, so syncRecentList is not called at all.
        if (loadGameList != null && loadGameList.size() > 0) {
            final String str = new Gson().toJson(loadGameList);
            LetoTrace.d(this.fragment.TAG, "getRecentApps game List=" + str);
            // The post goes to the main looper because the web view must be driven from the UI
            // thread, not from this worker thread.
            new Handler(Looper.getMainLooper()).post(new RecentListSyncTask(this, str));
        }
        return null;
    }
    
    protected final void onPostExecute(final Object o) {
        DialogUtil.dismissDialog();
    }
    
    protected final void onPreExecute() {
        DialogUtil.showDialog(this.fragment.getActivity(), this.fragment.getResources().getString(MResource.getIdByName(this.fragment.getActivity(), "R.string.loading")));
    }
}
