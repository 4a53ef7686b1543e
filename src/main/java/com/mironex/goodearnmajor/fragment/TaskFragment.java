/*
 * initData registers the package-install receiver, requests the task list and loads the banner ad,
 * and onResume refreshes the balance. The server replies arrive as raw JSON in onTaskData,
 * onBalanceData, onDownloadUrl and onTaskFinish. onDownloadUrl sets packageName and installUrl and
 * copies them, together with cid, taskId and gold, into prefs; submitTaskFinish later sends cid
 * and taskId. clickLocked and the handler's message 1 together throttle task taps. The ad load,
 * interaction and dislike listeners are created here and receive this fragment, so they can reach
 * its ad fields.
 */
package com.mironex.goodearnmajor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.Receiver.InstallReceiver;
import com.mironex.goodearnmajor.activity.GoodsActivity;
import com.mironex.goodearnmajor.activity.WebViewActivity;
import com.mironex.goodearnmajor.adapter.TaskAdapter;
import com.mironex.goodearnmajor.b.TaskPresenter;
import com.mironex.goodearnmajor.bean.BaseData;
import com.mironex.goodearnmajor.bean.DownLoadReqBean;
import com.mironex.goodearnmajor.bean.DownLoadResBean;
import com.mironex.goodearnmajor.bean.TaskBean;
import com.mironex.goodearnmajor.mvp.mvp.XFragment;
import com.mironex.goodearnmajor.utils.AppInfoUtils;
import com.mironex.goodearnmajor.utils.BannerAdLoader;
import com.mironex.goodearnmajor.utils.DeviceUtils;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.WeakHandler;
import com.mironex.goodearnmajor.utils.common.CommonUtils;
import com.mironex.goodearnmajor.views.CustomListView;
import com.mironex.goodearnmajor.views.DislikeDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * The task tab: the gold balance, the three task lists of Task/all (data 0, 1 and 2, adapter modes
 * 1 to 3) and a banner ad. A download task asks the report server for its app, downloads it and
 * waits for the install broadcast, which finishes the task on the server; the reward is shown in
 * a dialog with an ad.
 */
public class TaskFragment extends XFragment<TaskPresenter> implements WeakHandler.MessageListener {
    /**
     * Holds the balance text. onBalanceData overwrites it on every resume and after each finished
     * task.
     */
    @BindView(R.id.task_my_gold)
    public TextView taskMyGold;
    /**
     * Each list gets its own item-click listener in onTaskData. Before the first reply there is no
     * adapter, so there are no rows to tap.
     */
    @BindView(R.id.task_shu1)
    public CustomListView taskList1;
    @BindView(R.id.task_shu2)
    public CustomListView taskList2;
    @BindView(R.id.task_shu3)
    public CustomListView taskList3;
    /**
     * Receives the banner requested by loadExpressAd(bannerContainer, true, 320, 80).
     */
    @BindView(R.id.task_view)
    public FrameLayout bannerContainer;

    /**
     * Null until the first OK task reply, then replaced on each reload, so the list listeners read
     * the latest data.
     */
    TaskBean taskBean;
    /**
     * Constructed with this fragment as its MessageListener, so the delayed message 1 comes back
     * to onMessage.
     */
    WeakHandler handler;
    int clickLocked;//防止频繁点击，消息1解锁

    int taskId;//当前下载任务
    /**
     * cid and taskId go into prefs and into the finishTask body. gold goes into prefs and into the
     * reward dialog text.
     */
    int cid;
    String gold;
    int position;
    String packageName;//等待安装的包名
    String installUrl;//安装上报地址

    TTNativeExpressAd adView;//弹窗广告
    /**
     * Destroyed in onDestroyView only if it was set.
     */
    TTNativeExpressAd bannerAd;
    View dialogAdLayout;
    /**
     * Registered in initData and unregistered in onDestroyView. The two calls must stay paired,
     * because unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private InstallReceiver installReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public TaskPresenter createPresenter() {
        return new TaskPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The handler must exist before any row can be tapped, because the item listeners post
        // message 1 to it.
        handler = new WeakHandler(this);
        installReceiver = new InstallReceiver();
        installReceiver.setListener(new TaskInstallListener(this));
        // ACTION_PACKAGE_ADDED intents carry a package: URI. Without the data scheme the filter
        // would match none of them.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(installReceiver, filter);
        // Starts the list request; onTaskData fills the three lists from the reply.
        getP().loadTaskList(context);
        // Banner mode true at 320 by 80. The reward dialog uses the same method with false at 300
        // by 200.
        loadExpressAd(bannerContainer, true, 320, 80);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the tab resumes, for example after returning from the shop or from a web
        // task.
        getP().loadBalance(context);
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration from initData before the view is torn down.
        context.unregisterReceiver(installReceiver);
        // bannerAd is still null if the banner never loaded.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.task_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_shop:
                startActivity(new Intent(context, GoodsActivity.class));
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Message 1 is the only one the task taps post. It reopens taps 1000 ms after the last
        // accepted tap.
        if (msg.what == 1) {
            clickLocked = 0;
        }
    }

    public void onBalanceData(String s) {
        // A reply that is not OK leaves the previous balance text in place.
        if (CommonUtils.isResponseOk(s)) {
            BaseData data = new Gson().fromJson(s, BaseData.class);
            // The concatenation makes a String, so setText can never read the value as a string
            // resource id.
            taskMyGold.setText(data.response.gold + "");
        }
    }

    public void onTaskData(String s) {
        Log.e("===task===", "onTaskData: s=" + s);
        if (CommonUtils.isResponseOk(s)) {
            // Kept in a field because the item listeners read taskBean.response.data when a row is
            // tapped.
            taskBean = new Gson().fromJson(s, TaskBean.class);
            List<TaskBean.RecBean.TaskBean2> data = taskBean.response.data;
            // This needs at least three data entries. A shorter list throws
            // IndexOutOfBoundsException before any listener is set.
            taskList1.setAdapter(new TaskAdapter(context, data.get(0).task, 1));
            taskList2.setAdapter(new TaskAdapter(context, data.get(1).task, 2));
            taskList3.setAdapter(new TaskAdapter(context, data.get(2).task, 3));
            // Each reload installs new listeners in place of the old ones.
            taskList1.setOnItemClickListener(new TaskFirstListClickListener(this));
            taskList2.setOnItemClickListener(new TaskSecondListClickListener(this));
            taskList3.setOnItemClickListener(new TaskThirdListClickListener(this));
        }
    }

    /**
     * A download task asks the report server for the app to download; any other task opens its
     * link.
     */
    void openTask(TaskBean.RecBean.TaskBean2.TaskBean3 task) {
        // Comparing from the constant side means a null type takes the link branch instead of
        // throwing.
        if ("download".equals(task.type)) {
            // The request body is the device and app JSON built by createDownloadRequest.
            getP().fetchJson(context, new Gson().toJson(createDownloadRequest()));
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            // task.links goes under the key "link"; a null value is passed on unchanged.
            intent.putExtra("link", task.links);
            startActivity(intent);
        }
    }

    /**
     * screen_size uses the current orientation. For example, a 1080 by 2340 portrait screen gives
     * "1080x2340", and the same device in landscape gives "2340x1080".
     */
    private DownLoadReqBean createDownloadRequest() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DownLoadReqBean bean = new DownLoadReqBean();
        bean.app_info = new DownLoadReqBean.AppInfoBean();
        bean.app_info.host_package_name = AppInfoUtils.getPackageName(context);
        bean.app_info.app_version = DeviceUtils.getVersionName(context);
        bean.device_info = new DownLoadReqBean.DeviceInfoBean();
        bean.device_info.android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        bean.device_info.model = Build.MODEL;
        bean.device_info.vendor = Build.MANUFACTURER;
        bean.device_info.os_version = Build.VERSION.RELEASE;
        bean.device_info.screen_size = metrics.widthPixels + "x" + metrics.heightPixels;
        // network_info is created with no fields set here.
        bean.network_info = new DownLoadReqBean.NetworkInfoBean();
        return bean;
    }

    /**
     * The report server's answer (raw JSON): the app to download and the urls to report. The
     * download is recorded in the prefs that the home tab also reads.
     */
    public void onDownloadUrl(String s) {
        Log.e("===download===", "onDownloadUrl: s=" + s);
        DownLoadResBean bean = new Gson().fromJson(s, DownLoadResBean.class);
        // Any nonzero code or a missing ad_list stops here with the server message. Nothing is
        // stored and no download starts.
        if (bean.code != 0 || bean.ad_list == null) {
            Toast.makeText(context, bean.message, Toast.LENGTH_SHORT).show();
            return;
        }
        DownLoadResBean.AdListBean ad = bean.ad_list;
        packageName = ad.package_name;
        List<String> install = ad.ad_ext.install;
        // Only the first install url is kept. For example, ["u1","u2"] gives "u1", and null or []
        // gives "". A null ad_ext throws at this line.
        installUrl = install == null || install.isEmpty() ? "" : install.get(0);
        // The task is written to prefs under the keys _package, downloadState, cid, tid and gold
        // before the download starts, so the saved task outlives this fragment.
        PreferenceHelper.getInstance(context).putString("_package", packageName);
        PreferenceHelper.getInstance(context).putBoolean("downloadState", true);
        PreferenceHelper.getInstance(context).putInt("cid", cid);
        PreferenceHelper.getInstance(context).putInt("tid", taskId);
        PreferenceHelper.getInstance(context).putString("gold", gold);
        // Environment.DIRECTORY_DOWNLOADS is "Download", so package com.example.app is saved as
        // .../files/Download/com.example.app.apk.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), ad.package_name + ".apk");
        getP().downloadApk(context, ad.click_url, file.getPath(), ad.app_name);
        // Tracking urls are sent one by one, in the order show, click, download, right after the
        // download request.
        reportAdShow(ad.ad_ext.show);
        reportAdShow(ad.ad_ext.click);
        reportAdShow(ad.ad_ext.download);
    }

    /**
     * A null list is skipped. Empty or null entries inside a list are filtered by the single-url
     * overload.
     */
    private void reportAdShow(List<String> urls) {
        if (urls != null) {
            for (String url : urls) {
                reportAdShow(url);
            }
        }
    }

    /**
     * Null and empty urls are skipped, so callers can pass installUrl even when it was set to "".
     */
    void reportAdShow(String url) {
        if (!TextUtils.isEmpty(url)) {
            getP().loadUrl(url);
        }
    }

    public void onDownloadResult(String s, String url) {
        Log.e("===report===", "onDownloadResult: url=" + url + ", s=" + s);
    }

    /**
     * The body holds string values. For example, cid 3 and taskId 12 give {"cid":"3","tid":"12"},
     * with key order set by HashMap, before TokenCodec.encode is applied.
     */
    void submitTaskFinish() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", cid + "");
        map.put("tid", taskId + "");
        getP().finishTask(context, TokenCodec.encode(new Gson().toJson(map)));
    }

    public void onTaskFinish(String s) {
        Log.e("===finishTask", "onTaskFinish: s=" + s);
        // Only an OK reply rewards. The dialog opens, then the balance and the lists reload, which
        // replaces taskBean and the list listeners.
        if (CommonUtils.isResponseOk(s)) {
            showRewardDialog();
            getP().loadBalance(context);
            getP().loadTaskList(context);
        }
    }

    private void showRewardDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_task);
        ((TextView) dialog.findViewById(R.id.dialog_gold)).setText("完成下载任务奖励金币:" + gold);
        dialog.findViewById(R.id.dialog_close).setOnClickListener(new DialogCloseClickListener(this, dialog));
        // Dismissal by any route, not only the close button, runs AdDestroyOnDismissListener.
        dialog.setOnDismissListener(new AdDestroyOnDismissListener(this));
        dialogAdLayout = dialog.findViewById(R.id.dlg_layout);
        dialog.show();
        // The ad is requested after the dialog is shown, into the dialog's ad_container.
        loadExpressAd((ViewGroup) dialog.findViewById(R.id.ad_container), false, 300, 200);
    }

    private void loadExpressAd(ViewGroup container, boolean isBanner, int width, int height) {
        BannerAdLoader bannerAdLoader = BannerAdLoader.getInstance();
        // The callback is set before the load, so this request's isBanner flag and container
        // travel with it in TaskBannerAdLoadListener.
        bannerAdLoader.setCallback(new TaskBannerAdLoadListener(this, isBanner, container));
        bannerAdLoader.loadBannerAd(context, "YOUR_CODE_ID", width, height);
    }

    void bindAdInteraction(TTNativeExpressAd ad, ViewGroup container) {
        // The listener is bound to the same container, so ad events can act on the view that holds
        // this ad.
        ad.setExpressInteractionListener(new TaskAdInteractionListener(this, container));
    }

    void setupDislikeDialog(TTNativeExpressAd ad, boolean isBanner, ViewGroup container) {
        // Wraps the ad's filter words in the app's DislikeDialog. The listener receives isBanner
        // and the container, which separate the banner from the dialog ad.
        DislikeDialog dislikeDialog = new DislikeDialog(context, ad.getFilterWords());
        dislikeDialog.setDislikeListener(new TaskAdDislikeListener(this, isBanner, container));
        ad.setDislikeDialog(dislikeDialog);
    }
}
