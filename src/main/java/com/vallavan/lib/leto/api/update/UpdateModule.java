/*
 * Handles the "checkVersion" and "applyVersionUpdate" calls. checkVersion installs a progress
 * listener and at once tells the service layer that there is no update. applyVersionUpdate unpacks
 * the file at packagePath into the app's source directory and reports code 0 only when extraction
 * succeeds. While packagePath is still null, as it is after construction, the apply call answers
 * code 1.
 */
package com.vallavan.lib.leto.api.update;

import android.content.Context;
import android.text.TextUtils;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.listener.IProgressListener;
import com.pelnefen.game.base.util.PackageFileUtil;
import com.pelnefen.game.base.util.StorageUtil;

import java.io.File;

import org.json.JSONObject;

@LetoApi(names = {"checkVersion", "applyVersionUpdate"})
public final class UpdateModule extends AbsModule {

    private String downloadUrl = "http://download.vendor.example/sdkgame/wxgame/";
    private String packagePath;
    // Package-visible, and replaced on each checkVersion call. When its progress reaches 100 it
    // notifies the service that an update is ready.
    IProgressListener progressListener;
    private AppConfig config;
    private String tempPath;

    public UpdateModule(Context context, AppConfig config) {
        super(context);
        this.config = config;
        tempPath = config.getMiniAppTempPath(context);
    }

    public final void applyVersionUpdate(String paramString, String name, IApiCallback callback) {
        if (packagePath == null) {
            callback.onResult(packageResultData(paramString, 1, null));
            return;
        }
        // Starts at the failure code 1 and becomes 0 only when a non-empty path extracts
        // successfully.
        int showSuccess = 1;
        String sourcePath = StorageUtil.getMiniAppSourceDir(mContext, config.getAppId()).getAbsolutePath();
        if ((!TextUtils.isEmpty(packagePath)) && (PackageFileUtil.extract(new File(packagePath).getPath(), sourcePath))) {
            showSuccess = 0;
            callback.onResult(packageResultData(paramString, showSuccess, null));
        } else {
            callback.onResult(packageResultData(paramString, showSuccess, null));
        }
    }

    public final void checkVersion(String paramString, String s, IApiCallback callback) {
        progressListener = new UpdateProgressListener(this);
        JSONObject result = new JSONObject();
        try {
            // The result always reports no update. A failing put is only logged, and the
            // notification is still sent.
            result.put("hasUpdate", false);
        } catch (Exception e) {
            LetoTrace.e("JsApi", "checkVersion parse params exception");
        }
        notifyServiceSubscribeHandler("onAppCheckForUpdate", result);

    }
}
