/*
 * Success counterpart of FavoriteAddFailRunnable: it calls syncAddFavorites on the page with the
 * app id, status 1 and a localized success message.
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.util.MResource;

import org.json.JSONException;
import org.json.JSONObject;

final class FavoriteAddSuccessRunnable implements Runnable {
    final FavoriteAddListener listener;

    FavoriteAddSuccessRunnable(final FavoriteAddListener favoriteAddListener) {
        this.listener = favoriteAddListener;
    }
    
    @Override
    public final void run() {
        // The JSON is sent even if a put fails, because the catch only logs; the page may then get
        // a partly filled object.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", this.listener.appId);
            jsonObject.put("status", 1);
            jsonObject.put("msg", this.listener.fragment.getActivity().getString(MResource.getIdByName(this.listener.fragment.getActivity(), "R.string.leto_message_favorite_success")));
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        if (this.listener.fragment.webView != null) {
            this.listener.fragment.webView.loadUrl("javascript:syncAddFavorites('" + jsonObject.toString() + "')");
        }
    }
}
