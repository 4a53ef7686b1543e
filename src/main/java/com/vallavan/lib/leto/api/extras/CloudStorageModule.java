/*
 * Answers cloud-storage calls from a mini-game using only the JSON in each request, with no
 * storage kept on the module. Every method parses paramsStr, builds a reply, and calls
 * callback.onResult once with packageResultData(callbackId, status, data). A JSONException gives
 * status 1 with null data, and any other outcome gives status 0. Only getUserCloudStorage shapes
 * its reply from the input; the friend and group reads return an empty object, and the remove and
 * set calls return null data.
 */
package com.vallavan.lib.leto.api.extras;

import android.content.Context;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "getUserCloudStorage",
        "getGroupCloudStorage",
        "getFriendCloudStorage",
        "removeUserCloudStorage",
        "setUserCloudStorage",
})
public final class CloudStorageModule extends AbsModule {

    private AppConfig config;

    public CloudStorageModule(Context context, AppConfig config) {
        super(context);
        this.config = config;
    }
    // The opt readers return null or "" for missing keys rather than throwing, so any parseable
    // paramsStr, even "{}", gets status 0 with an empty object. Only malformed JSON such as "{"
    // reaches the catch.
    public final void getFriendCloudStorage(String callbackId, String paramsStr, IApiCallback callback) {
        try {
            JSONObject paramsObject = new JSONObject(paramsStr);

            JSONArray keyList = paramsObject.optJSONArray("keyList");
            String shareTicket = paramsObject.optString("shareTicket");

            JSONObject resultData = new JSONObject();

            callback.onResult(packageResultData(callbackId, 0, resultData));
        }catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    // Same contract as getFriendCloudStorage: an empty object with status 0 for any parseable
    // paramsStr.
    public final void getGroupCloudStorage(String callbackId, String paramsStr, IApiCallback callback) {
        try {
            JSONObject paramsObject = new JSONObject(paramsStr);

            JSONArray keyList = paramsObject.optJSONArray("keyList");
            String shareTicket = paramsObject.optString("shareTicket");

            JSONObject resultData = new JSONObject();

            callback.onResult(packageResultData(callbackId, 0, resultData));
        }catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    // The result has the shape {"KVDataList":[{"key":k,"value":v},...]}. There is one entry per
    // keyList element, in the same order, and repeated keys give repeated entries. For example,
    // keys ["a","b"] give two items. A missing keyList fails with status 1, as invalid JSON does.
    public final void getUserCloudStorage(String callbackId, String paramsStr, IApiCallback callback) {
        try {
            JSONObject paramsObject = new JSONObject(paramsStr);

            // Besides a missing key, a keyList that is not an array, such as a plain string, also
            // throws here.
            JSONArray keyList = paramsObject.getJSONArray("keyList");

            JSONObject resultData = new JSONObject();
            JSONArray KVDataList = new JSONArray();
            // The list is attached before the loop fills it. put keeps the same array, so the
            // entries added later still appear in resultData.
            resultData.put("KVDataList", KVDataList);
            int size = keyList.length();
            for (int i = 0; i < size; i++) {
                // optString turns a non-string element into text, so a number 5 becomes the key
                // "5".
                String key = keyList.optString(i);
                JSONObject item = new JSONObject();
                item.put("key", key);
                item.put("value", "todo");
                KVDataList.put(item);
            }

            callback.onResult(packageResultData(callbackId, 0, resultData));
        }catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    // keyList is read with optJSONArray, so any parseable paramsStr, with or without it, gets
    // status 0 and null data.
    public final void removeUserCloudStorage(String callbackId, String paramsStr, IApiCallback callback) {
        try {
            JSONObject paramsObject = new JSONObject(paramsStr);

            JSONArray keyList = paramsObject.optJSONArray("keyList");


            JSONObject resultData = null;

            callback.onResult(packageResultData(callbackId, 0, resultData));
        }catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    // Like removeUserCloudStorage, this replies status 0 with null data whenever paramsStr parses,
    // whatever KVDataList holds.
    public final void setUserCloudStorage(String callbackId, String paramsStr, IApiCallback callback) {
        try {
            JSONObject paramsObject = new JSONObject(paramsStr);

            JSONArray KVDataList = paramsObject.optJSONArray("KVDataList");


            JSONObject resultData = null;

            callback.onResult(packageResultData(callbackId, 0, resultData));
        }catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

}
