/*
 * Reacts to the two choices of the exit dialog. Both choices log the exit and finish the host
 * activity. The download choice first saves a game record and, when the game has an APK that is
 * not yet installed, either installs an already downloaded file or starts a single download and
 * reports it to statistics.
 */
package com.vallavan.lib.leto.main;

import android.os.Environment;
import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.umeng.UMengStatistics;
import com.vallavan.lib.leto.widget.ExitDialog;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MD5;

import java.io.File;
import java.util.HashMap;

final class DownloadButtonCallback implements ExitDialog.ExitListener {
    final WebViewFragment fragment;

    DownloadButtonCallback(final WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onDownloadAndExit() {
        // Saves a game record of type 2 before any download logic, so it is written even when the
        // download is skipped.
        GameUtil.saveGameRecord(this.fragment.getActivity(), LoginManager.getUserId(this.fragment.getActivity()), 2, this.fragment.gameModel);
        final String apkurl = this.fragment.gameModel.getApkurl();
        downloadApk:
        {
            // No URL, no package name, or a package that is already installed skips the download
            // and install steps and falls through to the exit.
            if (TextUtils.isEmpty(apkurl) || TextUtils.isEmpty(this.fragment.gameModel.getApkpackagename()) || BaseAppUtil.isInstallApp(this.fragment.getActivity(), this.fragment.gameModel.getApkpackagename())) {
                break downloadApk;
            }
            // The local file name is the MD5 of the APK URL inside the app's external downloads
            // folder, so the same URL always maps to the same file.
            final File file = new File(this.fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), MD5.md5(apkurl));
            if (!file.exists()) {
                // A downloadId of 0 means no download has been started yet. A second press while a
                // download is running enqueues nothing and only exits.
                if (this.fragment.downloadId == 0L) {
                    this.fragment.downloadId = BaseAppUtil.downloadApk(this.fragment.getActivity(), apkurl, this.fragment.gameModel.getName());
                    final HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("SRC_APP_ID", this.fragment.srcAppId);
                    hashMap.put("APP_ID", this.fragment.appId);
                    hashMap.put("PACKAGE_NAME", this.fragment.getActivity().getPackageName());
                    UMengStatistics.onGameDownload(this.fragment.getActivity(), hashMap);
                }
            } else {
                // The file for this URL already exists, so it is handed to the installer instead
                // of being downloaded again.
                BaseAppUtil.installApk(this.fragment.getActivity(), file);
            }
        }
        LetoTrace.d(this.fragment.TAG, "back exit game：" + this.fragment.appId + " " + this.fragment.gameModel.getName());
        this.fragment.getActivity().finish();
    }

    @Override
    public final void onExit() {
        LetoTrace.d(this.fragment.TAG, "back exit game：" + this.fragment.appId + " " + this.fragment.gameModel.getName());
        this.fragment.getActivity().finish();
    }
}
