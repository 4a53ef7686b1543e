/*
 * Answers the "loadSubpackage" call without downloading anything. It parses the JSON arguments,
 * checks that a temp path and a package name exist, and replies through the callback with an empty
 * scripts list. Both paths are read once from the app config when the module is built.
 */
package com.vallavan.lib.leto.api.update;

import android.content.Context;
import android.text.TextUtils;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"loadSubpackage"})
public final class SubpackageModule extends AbsModule {

    private String downloadUrl = "http://download.vendor.example/sdkgame/wxgame/";
    private AppConfig config;
    private String tempPath;
    private String sourcePath;

    public SubpackageModule(Context context, AppConfig config) {
        super(context);
        this.config = config;
        tempPath = config.getMiniAppTempPath(context);
        sourcePath = config.getMiniAppSourcePath(context);
    }

    public final void loadSubpackage(String paramString, String name, IApiCallback callback) {
        try {
            // The second argument carries the JSON. Malformed JSON throws here, and the outer
            // catch replies with code 1.
            JSONObject params = new JSONObject(name);
            String packageName = params.optString("name");
            // An empty temp path, or a missing or empty "name", gives code 1 with no data; for
            // example {"name":""} fails here, because optString returns "" for it.
            if (TextUtils.isEmpty(tempPath) || TextUtils.isEmpty(packageName)) {
                callback.onResult(packageResultData(paramString, 1, null));
            } else {
                JSONObject data = new JSONObject();
                try {
                    JSONArray scripts = new JSONArray();
                    data.put("scripts", scripts);
                } catch (JSONException e) {}

                callback.onResult(packageResultData(paramString, 0, data));
            }

        } catch (Exception e) {
            callback.onResult(packageResultData(paramString, 1, null));
        }

    }
}
