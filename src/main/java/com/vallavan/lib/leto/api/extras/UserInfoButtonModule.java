/*
 * Adds floating user-info buttons whose taps send a userInfo object to the mini-game. Create,
 * destroy, hide and show use the same buttonId map and view-tag scheme as the other button
 * modules. On a tap while userInfo is null, the module calls getUserInfo on its container with a
 * UserInfoCallback, which stores the reply's userInfo here and then calls notifyButtonTap. While
 * userInfo is set, taps go straight to notifyButtonTap. notifyButtonTap sends onWXButtonTap with
 * the stored profile when it has a nickName, and with a fixed test profile otherwise.
 */
package com.vallavan.lib.leto.api.extras;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.api.ResultCallback;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.utils.ViewUtil;
import com.vallavan.lib.leto.widget.WXButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "createUserInfoButton",
        "UserInfoButton_destroy",
        "UserInfoButton_hide",
        "UserInfoButton_show",
})
public final class UserInfoButtonModule extends AbsModule implements View.OnClickListener  {

    private Map<Integer, WXButton> buttons = new HashMap<>();
    private AppConfig config;
    // Set by UserInfoCallback and null until a getUserInfo reply holds a userInfo object. A reply
    // without one leaves it null, so the next tap asks again.
    JSONObject userInfo;

    public UserInfoButtonModule(Context context, AppConfig config) {
        super(context);
        this.config = config;
    }

    public final void createUserInfoButton(String callbackId, String paramsStr, IApiCallback callback) {
        try {
            JSONObject paramsObject = new JSONObject(paramsStr);
            int buttonId = paramsObject.optInt("buttonId");
            // The cast requires mContext to be an Activity.
            View button = ViewUtil.addFloatButton((Activity) mContext, config, paramsObject);
            ((Map) buttons).put(buttonId, button);
            // onClick recovers the id from this tag.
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
                // Detaching the button from its parent takes it off the screen before its id is
                // freed.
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
                // INVISIBLE hides the button but keeps its layout space.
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
        final int buttonId = (int) v.getTag();
        if (null == userInfo) {
            // The callback carries the tapped id, so the event sent once the reply arrives names
            // this button.
            ResultCallback userInfoCallback = new UserInfoCallback(this, "getUserInfo", "", buttonId);
            getLetoContainer().invoke("getUserInfo", "", userInfoCallback);
        } else {
            notifyButtonTap(buttonId);
        }
    }

    final void notifyButtonTap(int i) {
        try {
            JSONObject result = new JSONObject();
            result.put("buttonId", i);
            result.put("errMsg", "ok");
            result.put("errCode", 0);

            // A profile without nickName, or {}, falls back to the fixed test profile below.
            if (null != userInfo && userInfo.has("nickName")) {
                result.put("userInfo", userInfo);
            } else {
                JSONObject u = new JSONObject();
                u.put("nickName", "test");
                u.put("avatarUrl", "");
                u.put("gender", 0);
                u.put("country", "test");
                u.put("province", "test");
                u.put("city", "test");
                u.put("language", "en");
                result.put("userInfo", u);
            }
            // These four fields are empty strings on every path.
            result.put("rawData", "");
            result.put("signature", "");
            result.put("encryptedData", "");
            result.put("iv", "");
            // notifyButtonTap is reached from both onClick and UserInfoCallback.onResult, so both
            // paths send the event through this call.
            notifyServiceSubscribeHandlerInUi("onWXButtonTap", result);
        } catch (JSONException ex) {
        }
    }
}
