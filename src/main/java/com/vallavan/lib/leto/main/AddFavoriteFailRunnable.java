/*
 * Reports a failed add-to-favorites back to the web page. It builds a JSON object with the task's
 * app id, status 0 and a localized failure message, then passes it to the page's syncAddFavorites
 * function.
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.util.MResource;

import org.json.JSONException;
import org.json.JSONObject;

final class AddFavoriteFailRunnable implements Runnable {
    final AddFavoriteTask task;

    AddFavoriteFailRunnable(AddFavoriteTask addFavoriteTask) {
        this.task = addFavoriteTask;
    }

    @Override
    public final void run() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged, so the script still runs with whatever keys were put
        // before it.
        try {
            jsonObject.put("appId", this.task.appId);
            jsonObject.put("status", 0);
            jsonObject.put("msg", this.task.activity.getString(MResource.getIdByName(this.task.activity, "R.string.leto_message_favorite_fail")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the activity's web view is null, the result is dropped.
        if (this.task.activity.webView != null) {
            this.task.activity.webView.loadUrl("javascript:syncAddFavorites('" + jsonObject.toString() + "')");
        }
    }
}
