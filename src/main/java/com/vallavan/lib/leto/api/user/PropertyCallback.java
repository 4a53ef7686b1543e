/*
 * Turns the result of the MgcPropertyApi request started by UserModule.getUserProperty into a
 * reply. Success with a bean gives code 0 and {"property": ...}. Failure gives code 1 with the
 * error code and message.
 */
package com.vallavan.lib.leto.api.user;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.bean.MgcPropertyResultBean;
import com.pelnefen.game.base.interact.MgcPropertyApi;

import org.json.JSONException;
import org.json.JSONObject;

final class PropertyCallback implements MgcPropertyApi.MgcPropertyListener {

    final UserModule owner;
    final IApiCallback callback;
    final String callbackName;

    PropertyCallback(UserModule module, IApiCallback callback, String callbackName) {
        owner = module;
        this.callback = callback;
        this.callbackName = callbackName;
    }

    @Override
    public final void onSuccess(MgcPropertyResultBean mgcPropertyResultBean) {
        JSONObject data = new JSONObject();
        // A null bean answers with code 1 and no property.
        if(mgcPropertyResultBean != null){
            try {
                // A failing put is only logged, so code 0 can still go out with an empty object.
                data.put("property",mgcPropertyResultBean.getTtProperty());
            }catch (JSONException e){
                e.printStackTrace();
            }

            owner.callBackResult(callback, callbackName, 0, data);
        } else {
            owner.callBackResult(callback, callbackName, 1, data);
        }
    }

    @Override
    public final void onFail(String errCode, String errorMsg) {
        JSONObject data = new JSONObject();
        try {
            // If the first put throws, the second is skipped, but code 1 is still sent.
            data.put("errCode",errCode);
            data.put("errMsg",errorMsg);
        }catch (JSONException e){
            e.printStackTrace();
        }
        owner.callBackResult(callback, callbackName, 1, data);
    }
}
