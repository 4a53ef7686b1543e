/*
 * Sends a one-way GET that reports a device event. A DeviceRequestBean carrying only the given
 * type is serialized to JSON and appended as the data query parameter of the reportDeviceInfo URL.
 * The request is queued through OkHttpUtil with IgnoreResponseCallback, and any exception while
 * building it is only printed.
 */
package com.pelnefen.game.base.interact;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.DeviceRequestBean;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.OkHttpUtil;

import okhttp3.Callback;
import okhttp3.Request;

public final class DeviceReportInteract {
    public static void reportDevice(int type) {
        try {
            DeviceRequestBean requestBean = new DeviceRequestBean();
            requestBean.setType(type);
            Request httpRequest = new Request.Builder().get().url(OkHttpUtil.appendUrlParam(SdkApi.reportDeviceInfo(), "data", new Gson().toJson(requestBean))).build();
            Callback callback = new IgnoreResponseCallback();
            OkHttpUtil.enqueue(httpRequest, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
