/*
 * Reports a successful add-to-favorites back to the web page. It builds a JSON object with the
 * task's app id, status 1 and a localized success message, then passes it to the page's
 * syncAddFavorites function.
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.util.MResource;

import org.json.JSONException;
import org.json.JSONObject;

final class AddFavoriteSuccessRunnable implements Runnable {
    final AddFavoriteTask task;

    AddFavoriteSuccessRunnable(AddFavoriteTask addFavoriteTask) {
        this.task = addFavoriteTask;
    }

    @Override
    public final void run() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged, so the script still runs with whatever keys were put
        // before it.
        try {
            jsonObject.put("appId", this.task.appId);
            jsonObject.put("status", 1);
            jsonObject.put("msg", this.task.activity.getString(MResource.getIdByName(this.task.activity, "R.string.leto_message_favorite_success")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the activity's web view is null, the result is dropped.
        if (this.task.activity.webView != null) {
            this.task.activity.webView.loadUrl("javascript:syncAddFavorites('" + jsonObject.toString() + "')");
        }
    }
}
