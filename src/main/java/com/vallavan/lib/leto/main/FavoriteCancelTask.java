/*
 * Removes an app from the user's stored list of type 2 in the background and tells the page the
 * outcome. A loading dialog opens in onPreExecute and closes in onPostExecute. Meanwhile
 * doInBackground edits the stored list, builds a JSON reply and posts it to the main looper for
 * FavoriteCancelRunnable, so the WebView is only called from the UI thread.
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

final class FavoriteCancelTask extends AsyncTask {
    final WebViewFragment fragment;
    final String appId;

    FavoriteCancelTask(final WebViewFragment fragment, final String appId) {
        this.fragment = fragment;
        this.appId = appId;
    }
    
    @Override
    protected final Object doInBackground(final Object[] array) {
        final String userid = LoginManager.getUserId(this.fragment.getActivity());
        boolean removed = false;
        final List<GameModel> loadGameList = GameUtil.loadGameList(this.fragment.getActivity(), userid, 2);
        if (loadGameList != null && loadGameList.size() > 0) {
            // Ids are compared as strings, ignoring case. Only the first match is removed, and the
            // break stops the loop from running on over the list it has just shortened.
            for (int index = 0; index < loadGameList.size(); index++) {
                if (String.valueOf(loadGameList.get(index).getId()).equalsIgnoreCase(this.appId)) {
                    loadGameList.remove(index);
                    // The shortened list is saved back as Gson JSON under the same user and type.
                    GameUtil.saveGameList(this.fragment.getActivity(), userid, 2, new Gson().toJson(loadGameList));
                    removed = true;
                    break;
                }
            }
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", this.appId);
            // Status 1 means an entry was removed. Status 2 means the list was null, empty or held
            // no match, e.g. appId "7" against stored ids 3 and 5.
            int status;
            if (removed) {
                status = 1;
            }
            else {
                status = 2;
            }
            jsonObject.put("status", status);
            if (removed) {
                jsonObject.put("msg", this.fragment.getActivity().getString(MResource.getIdByName(this.fragment.getActivity(), "R.string.leto_message_cancel_success")));
            }
            else {
                jsonObject.put("msg", this.fragment.getActivity().getString(MResource.getIdByName(this.fragment.getActivity(), "R.string.leto_message_cancel_fail")));
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        // This is posted whatever the outcome, so the page also hears back when nothing was
        // removed.
        new Handler(Looper.getMainLooper()).post(new FavoriteCancelRunnable(this, jsonObject));
        return null;
    }
    
    @Override
    protected final void onPreExecute() {
        DialogUtil.showDialog(this.fragment.getActivity(), this.fragment.getActivity().getString(MResource.getIdByName(this.fragment.getActivity(), "R.string.loading")));
    }
    
    @Override
    protected final void onPostExecute(final Object o) {
        DialogUtil.dismissDialog();
    }
}
