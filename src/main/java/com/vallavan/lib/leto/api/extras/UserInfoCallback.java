/*
 * Finishes a user-info button tap once the container's getUserInfo reply arrives. It stores the
 * reply's userInfo object on the owning module, or null if that object is absent, then sends the
 * tap event for the saved buttonId.
 */
package com.vallavan.lib.leto.api.extras;

import com.vallavan.lib.leto.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoCallback extends ResultCallback {

    final UserInfoButtonModule owner;
    final int buttonId;

    UserInfoCallback(UserInfoButtonModule owner, String method, String params, int buttonId) {
        super(method, params);
        this.owner = owner;
        this.buttonId = buttonId;
    }

    @Override
    public void onResult(String cbResult) {
        try {
            JSONObject j = new JSONObject(cbResult);
            this.owner.userInfo = j.optJSONObject("userInfo");
            this.owner.notifyButtonTap(this.buttonId);
        } catch (JSONException ex) {
        }
    }
}
