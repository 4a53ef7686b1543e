/*
 * Adds floating buttons to the host Activity and reports their taps to the mini-game.
 * createGameClubButton builds a view with ViewUtil.addFloatButton, stores it in buttons under the
 * caller's buttonId, and sets that id as the view's tag. destroy, hide and show find the view
 * again through the map, and onClick reads the tag back to send an onWXButtonTap event. An id not
 * in the map is skipped, and the call still replies status 0.
 */
package com.vallavan.lib.leto.api.extras;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.utils.ViewUtil;
import com.vallavan.lib.leto.widget.WXButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "createGameClubButton",
        "GameClubButton_destroy",
        "GameClubButton_hide",
        "GameClubButton_show",
})
public final class GameClubButtonModule extends AbsModule implements View.OnClickListener  {

    // Holds each created button from create until destroy detaches its view and drops the entry.
    private Map<Integer, WXButton> buttons = new HashMap<>();
    private AppConfig config;

    public GameClubButtonModule(Context context, AppConfig config) {
        super(context);
        this.config = config;
    }

    public final void createGameClubButton(String callbackId, String paramsStr, IApiCallback callback) {
        try {
            JSONObject paramsObject = new JSONObject(paramsStr);
            // optInt gives 0 when buttonId is missing, so calls without an id all share key 0.
            int buttonId = paramsObject.optInt("buttonId");
            // The cast requires mContext to be an Activity.
            View button = ViewUtil.addFloatButton((Activity) mContext, config, paramsObject);
            ((Map) buttons).put(buttonId, button);
            // onClick gets only the view, so the id travels in its tag.
            button.setTag(buttonId);
            button.setOnClickListener(this);

            callback.onResult(packageResultData(callbackId, 0, null));
        }catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    public final void destroy(String callbackId, String paramsStr, IApiCallback callback) {
        try {
            JSONObject paramsObject = new JSONObject(paramsStr);
            int buttonId = paramsObject.optInt("buttonId");

            if (buttons.containsKey(buttonId)) {
                WXButton button = buttons.get(buttonId);
                ViewGroup parent = (ViewGroup) button.getParent();
                // The view is detached from its parent before the map entry is dropped, so destroy
                // both clears it from the screen and frees the id.
                parent.removeView(button);
                buttons.remove(buttonId);
            }

            callback.onResult(packageResultData(callbackId, 0, null));
        }catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    public final void hide(String callbackId, String paramsStr, IApiCallback callback) {
        try {
            JSONObject paramsObject = new JSONObject(paramsStr);
            int buttonId = paramsObject.optInt("buttonId");

            if (buttons.containsKey(buttonId)) {
                // INVISIBLE keeps the button's layout space, unlike GONE; show sets VISIBLE again.
                buttons.get(buttonId).setVisibility(View.INVISIBLE);
            }

            callback.onResult(packageResultData(callbackId, 0, null));
        }catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    public final void show(String callbackId, String paramsStr, IApiCallback callback) {
        try {
            JSONObject paramsObject = new JSONObject(paramsStr);
            int buttonId = paramsObject.optInt("buttonId");

            if (buttons.containsKey(buttonId)) {
                buttons.get(buttonId).setVisibility(View.VISIBLE);
            }

            callback.onResult(packageResultData(callbackId, 0, null));
        }catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        try {
            int buttonId = (int)v.getTag();
            JSONObject res = new JSONObject();
            res.put("buttonId", buttonId);
            res.put("errMsg", "ok");
            res.put("errCode", 0);
            // A JSONException while building the event is caught, and nothing is sent.
            notifyServiceSubscribeHandler("onWXButtonTap", res);
        } catch (JSONException e) {
        }
    }

}
