/*
 * Reports authorization settings and manages floating open-setting buttons for the mini-game.
 * getSetting answers with an authSetting object in which only scope.record depends on a real
 * permission check, and openSetting replies status 0 at once. The button calls share the buttons
 * map keyed by buttonId. onClick reports taps as onWXButtonTap events carrying the id kept in each
 * view's tag.
 */
package com.vallavan.lib.leto.api.extras;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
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
        "getSetting",
        "openSetting",
        "createOpenSettingButton",
        "OpenSettingButton_show",
        "OpenSettingButton_hide",
        "OpenSettingButton_destroy",
})
public final class SettingModule extends AbsModule implements View.OnClickListener  {

    // Holds each created button from create until destroy detaches it and drops the entry.
    private Map<Integer, WXButton> buttons = new HashMap<>();
    private AppConfig config;

    public SettingModule(Context context, AppConfig config) {
        super(context);
        this.config = config;
    }

    public final void getSetting(String callbackId, String paramsStr, IApiCallback callback) {
        JSONObject resultData = new JSONObject();
        try {

            JSONObject authSetting = new JSONObject();
            // Runtime permissions start at API 23 (M), so RECORD_AUDIO is checked only there. On
            // older versions every scope, scope.record included, is reported true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                authSetting.put("scope.userInfo", true);
                authSetting.put("scope.userLocation", true);
                authSetting.put("scope.address", true);
                authSetting.put("scope.invoiceTitle", true);
                authSetting.put("scope.werun", true);
                // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, and only
                // the granted value maps to true.
                int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
                if(result == PackageManager.PERMISSION_GRANTED) {
                    authSetting.put("scope.record", true);
                }else{
                    authSetting.put("scope.record", false);
                }
                authSetting.put("scope.writePhotosAlbum", true);
                authSetting.put("scope.camera", true);

            } else{
                authSetting.put("scope.userInfo", true);
                authSetting.put("scope.userLocation", true);
                authSetting.put("scope.address", true);
                authSetting.put("scope.invoiceTitle", true);
                authSetting.put("scope.werun", true);
                authSetting.put("scope.record", true);
                authSetting.put("scope.writePhotosAlbum", true);
                authSetting.put("scope.camera", true);
            }


            // The reply nests the scopes under one key, for example
            // {"authSetting":{"scope.userInfo":true,"scope.record":false,...}} when audio
            // recording is denied.
            resultData.put("authSetting", authSetting);

            callback.onResult(packageResultData(callbackId, 0, resultData));
        }catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    public final void openSetting(String callbackId, String paramsStr, IApiCallback callback) {
        // Replies without reading paramsStr or opening any screen.
        callback.onResult(packageResultData(callbackId, 0, null));
    }

    public final void createOpenSettingButton(String callbackId, String paramsStr, IApiCallback callback) {

        try {
            JSONObject paramsObject = new JSONObject(paramsStr);
            // optInt gives 0 when buttonId is missing, so buttons without an id share key 0, and
            // each new one replaces the entry before it.
            int buttonId = paramsObject.optInt("buttonId");
            // The cast requires mContext to be an Activity.
            View button = ViewUtil.addFloatButton((Activity) mContext, config, paramsObject);
            ((Map) buttons).put(buttonId, button);
            // The tag is how onClick, given only the view, learns the id.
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
                // Removing the view from its parent takes it off the screen, and dropping the
                // entry afterwards frees the id for reuse.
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
                // INVISIBLE keeps the button's layout space, whereas GONE would release it.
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
                // Restores a button hidden by hide; unknown ids are skipped with status 0.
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
            // Unboxes the Integer tag set by createOpenSettingButton.
            int buttonId = (int)v.getTag();
            JSONObject res = new JSONObject();
            res.put("buttonId", buttonId);
            res.put("errMsg", "ok");
            res.put("errCode", 0);
            // A JSONException here is caught, and no event is sent.
            notifyServiceSubscribeHandler("onWXButtonTap", res);
        } catch (JSONException e) {
        }
    }
}
