/*
 * A raw AsyncTask. onPreExecute shows a loading dialog on the UI thread. doInBackground reads the
 * current user's favourites (list type 2) and, when there are any, posts their Gson JSON to
 * FavoritesSyncTask on the main looper. onPostExecute dismisses the dialog.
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

/**
 * Loads the user's favorite games (list type 2) off the UI thread and pushes them to the page.
 */
final class FragmentFavoritesLoadTask extends AsyncTask
{
    final WebViewFragment fragment;
    
    FragmentFavoritesLoadTask(final WebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    /**
     * Runs on a worker thread. The WebView update is posted to the main looper because WebView
     * must be touched on the UI thread.
     */
    protected final Object doInBackground(final Object[] array) {
        final String userId = LoginManager.getUserId(fragment.getActivity());
        LetoTrace.d(fragment.TAG, "getFavoritesList user=" + userId);
        final List<GameModel> loadGameList = GameUtil.loadGameList(fragment.getActivity(), userId, 2);
        // A null or empty list posts nothing, so syncFavoritesList is not called.
        if (loadGameList != null && loadGameList.size() > 0) {
            // The list becomes a JSON array of GameModel objects, with fields named as Gson names
            // them.
            final String s = new Gson().toJson(loadGameList);
            LetoTrace.d(fragment.TAG, "getFavoritesList game List=" + s);
            new Handler(Looper.getMainLooper()).post(new FavoritesSyncTask(this, s));
        }
        return null;
    }
    
    /**
     * Always dismisses the dialog shown in onPreExecute, even when nothing was sent.
     */
    protected final void onPostExecute(final Object o) {
        DialogUtil.dismissDialog();
    }
    
    protected final void onPreExecute() {
        // The loading text is looked up by resource name through MResource rather than by a
        // compiled id.
        DialogUtil.showDialog(fragment.getActivity(), fragment.getResources().getString(MResource.getIdByName(fragment.getActivity(), "R.string.loading")));
    }
}
