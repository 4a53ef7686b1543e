/*
 * Drives TaskFragment's network and download work. Authenticated POSTs with the X-Crypt and X-Auth
 * headers load the balance and the task list and report a finished task. fetchJson posts a JSON
 * string as a form field to a separate service, and loadUrl posts to any address the caller passes
 * in. downloadApk hands an APK download to the system DownloadManager rather than to OkGo, so the
 * platform handles progress and the notification. Every request has its own callback bound to this
 * presenter.
 */
package com.mironex.goodearnmajor.b;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.mironex.goodearnmajor.fragment.TaskFragment;
import com.mironex.goodearnmajor.mvp.mvp.BasePresenter;
import com.mironex.goodearnmajor.utils.PreferenceHelper;

import java.io.File;

public class TaskPresenter extends BasePresenter<TaskFragment> {
    /**
     * Sends no body; the X-Auth token alone identifies the account.
     */
    public void loadBalance(Context context) {
        ((PostRequest) OkGo.post("https://rewards.example/api/Balance/balance").headers("X-Crypt", "crypttext").headers("X-Auth", PreferenceHelper.getInstance(context).getString("authN", ""))).execute(new TaskBalanceCallback(this));
    }

    public void loadTaskList(Context context) {
        ((PostRequest) OkGo.post("https://rewards.example/api/Task/all").headers("X-Crypt", "crypttext").headers("X-Auth", PreferenceHelper.getInstance(context).getString("authN", ""))).execute(new TaskListCallback(this));
    }

    /**
     * The JSON is sent as the form field "json", not as a raw body, and no auth headers are
     * attached.
     */
    public void fetchJson(Context context, String json) {
        ((PostRequest) OkGo.post("http://report.example:808/get/api").params("json", json, new boolean[0]).headers("Content-Type", "application/x-www-form-urlencoded")).execute(new DownloadCallback(this));
    }

    /**
     * The caller's JSON describes the finished task; TaskCallback handles the reply.
     */
    public void finishTask(Context context, String json) {
        ((PostRequest) OkGo.post("https://rewards.example/api/Task/taskFinish").upString(json).headers("X-Crypt", "crypttext").headers("X-Auth", PreferenceHelper.getInstance(context).getString("authN", ""))).execute(new TaskCallback(this));
    }

    /**
     * Queues the download with the system service and returns at once, while the file is fetched
     * in the background.
     */
    public void downloadApk(Context context, String url, String filePath, String taskName) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(taskName);
        // The description text shown in the download notification.
        request.setDescription("正在下载...");
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        request.setAllowedOverRoaming(false);
        // filePath becomes a file URI destination, so it has to be a location the system download
        // service can write to.
        request.setDestinationUri(Uri.fromFile(new File(filePath)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        manager.enqueue(request);
    }

    /**
     * The url is passed to ReportUrlCallback as well; the request sends no body and no headers.
     */
    public void loadUrl(String url) {
        OkGo.post(url).execute(new ReportUrlCallback(this, url));
    }
}
