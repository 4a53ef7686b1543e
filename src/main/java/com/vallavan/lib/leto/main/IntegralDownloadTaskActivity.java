/*
 * Shows a task with four steps for an ad app: download, install, open, then claim a reward.
 * onCreate reads the ad and options from the intent and picks the task mode and text from type. It
 * derives the starting stage from whether the package is installed or its APK already sits at the
 * MD5-named save path. Taps call downloadApk, whose progress reaches the UI through
 * DownloadProgressListener. onResume moves stage 3 to 4 after five seconds away. Results go back
 * through setResult with code 64 before finish.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.listener.IProgressListener;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.ColorUtil;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MD5;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.pelnefen.game.base.util.StatusBarUtil;

import java.io.File;

import okhttp3.Headers;
import okhttp3.Request;

public class IntegralDownloadTaskActivity extends FragmentActivity implements ApiContainer.IApiResultListener {


    public static final String TAG = "IntegralDownloadTaskActivity";
    private TextView titleView;
    private ImageView appIconView;
    private TextView appNameView;
    private TextView appDescView;
    private TextView awardView;
    private TextView contentView;
    FrameLayout downloadLayout;
    TextView downloadButton;
    ProgressBar progressBar;
    FrameLayout watchVideoLayout;
    View downloadView;
    View installView;
    View openView;
    View getRewardView;
    View downloadRight;
    View installLeft;
    View installRight;
    View openLeft;
    View openRight;
    View getRewardLeft;
    /**
     * Created once in onCreate before the click listener is attached, then passed to every
     * downloadApk call made from a tap.
     */
    IProgressListener progressListener;

    MgcAdBean adBean;

    /**
     * Drives onCreate. Types 4 and 6 give taskMode 1 and hide award and video. Type 2 shows
     * awardCoin. Types 5 and 7 give taskMode 3 and show the watch-video option. Types 4 and 5 also
     * trigger AdManager reports.
     */
    int type;
    String awardCoin;
    /**
     * Fills the %d in the instruction text; 0 when the short start overload is used.
     */
    int skipVideoAdNum = 0;
    /**
     * Holds the IntegralDownloadClickListener; DownloadClickListener removes it from
     * downloadLayout once a download begins.
     */
    View.OnClickListener downloadClickListener;

    /**
     * Starting stage chosen in onCreate: 1 nothing on disk, 2 APK present, 3 package installed.
     * Both result paths copy it into the status extra.
     */
    int status = 1;
    /**
     * 1：点击下载
     * 2：点击安装
     * 3：点击打开
     * 4：点击领取奖励
     */
    int stage = 1;
    FrameLayout adContainer;
    private RelativeLayout closeLayout;
    ApiContainer apiContainer;

    String clientKey;
    String appId;
    int adPlatformId;
    /**
     * Stays 0 for type 2 and for types outside 2 and 4–7; sent with the download-start report.
     */
    int taskMode;

    /**
     * Named from the MD5 of alternateClickUrl plus .apk, so one URL always maps to one file;
     * onCreate relies on this to find an earlier download.
     */
    String apkSavePath;
    /**
     * 0 not downloaded, 1 APK on disk, 2 installed, as set in onCreate; sent inside
     * IntegralWallInfo at download start.
     */
    int installState = 0;
    long startTime;
    /**
     * Set at the start of downloadApk and cleared when the request cannot be built or started.
     */
    boolean downloading = false;
    boolean rewardPending = false;
    AppConfig appConfig;

    /**
     * When true, onResume applies the five-second rule at stage 3. When false, it only repaints if
     * the package is installed.
     */
    boolean awaitingInstall = false;
    boolean destroyed = false;
    /**
     * Null until registerPackageReceiver runs; onDestroy unregisters it only when non-null.
     */
    BroadcastReceiver packageReceiver;

    /**
     * Launches the page for result with request code 64. context is cast to Activity unchecked, so
     * it must be one. These extra keys are the ones onCreate reads back.
     */
    @Keep
    public static void start(Context context, int type, String awardCoin, int skipVideoAdNum, MgcAdBean game, AppConfig appConfig, int adPlatformId) {
        Intent intent = new Intent(context, IntegralDownloadTaskActivity.class);
        intent.putExtra("mgc_ad_bean", game);
        intent.putExtra("type", type);
        intent.putExtra("skip_video_ad_num", skipVideoAdNum);
        intent.putExtra("award_coin", awardCoin);
        intent.putExtra("app_config", appConfig);
        intent.putExtra("ad_platform_id", adPlatformId);
        ((Activity) context).startActivityForResult(intent, 64);
    }

    /**
     * Sends only the ad bean. onCreate then reads type, skip count and platform id as 0 and award
     * coin and config as null. With no config, clientKey becomes the current time in milliseconds
     * and appId stays null.
     */
    @Keep
    public static void start(Context context, MgcAdBean game) {
        Intent intent = new Intent(context, IntegralDownloadTaskActivity.class);
        intent.putExtra("mgc_ad_bean", game);
        ((Activity) context).startActivityForResult(intent, 64);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LetoTrace.d(TAG, "onCreate");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarColor(this, ColorUtil.parseColor("#ffffff"));
        }
        // Window features must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Layout and view ids are resolved by name at run time through MResource.
        setContentView(MResource.getIdByName(this, "R.layout.leto_activity_integral_task_detail"));
        titleView = (TextView) findViewById(MResource.getIdByName(this, "R.id.tv_title"));
        appIconView = (ImageView) findViewById(MResource.getIdByName(this, "R.id.app_icon"));
        appNameView = (TextView) findViewById(MResource.getIdByName(this, "R.id.app_name"));
        appDescView = (TextView) findViewById(MResource.getIdByName(this, "R.id.app_desc"));
        awardView = (TextView) findViewById(MResource.getIdByName(this, "R.id.award"));
        contentView = (TextView) findViewById(MResource.getIdByName(this, "R.id.content"));
        downloadLayout = (FrameLayout) findViewById(MResource.getIdByName(this, "R.id.donwloadLayout"));
        downloadButton = (TextView) findViewById(MResource.getIdByName(this, "R.id.btn_download"));
        progressBar = (ProgressBar) findViewById(MResource.getIdByName(this, "R.id.progressBar"));
        watchVideoLayout = (FrameLayout) findViewById(MResource.getIdByName(this, "R.id.watch_video"));

        downloadView = findViewById(MResource.getIdByName(this, "R.id.downloadView"));
        installView = findViewById(MResource.getIdByName(this, "R.id.installView"));
        openView = findViewById(MResource.getIdByName(this, "R.id.openView"));
        getRewardView = findViewById(MResource.getIdByName(this, "R.id.getRewardView"));
        downloadRight = findViewById(MResource.getIdByName(this, "R.id.download_right"));
        installLeft = findViewById(MResource.getIdByName(this, "R.id.install_left"));
        installRight = findViewById(MResource.getIdByName(this, "R.id.install_right"));
        openLeft = findViewById(MResource.getIdByName(this, "R.id.open_left"));
        openRight = findViewById(MResource.getIdByName(this, "R.id.open_right"));
        getRewardLeft = findViewById(MResource.getIdByName(this, "R.id.get_reward_left"));

        closeLayout = (RelativeLayout) findViewById(MResource.getIdByName(this, "R.id.rl_left"));
        adContainer = (FrameLayout) findViewById(MResource.getIdByName(this, "R.id.ad_container"));
        closeLayout.setOnClickListener(new GuardedFinishClickListener(this));

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        adBean = (MgcAdBean) extras.getSerializable("mgc_ad_bean");
        // With no ad bean nothing can be shown. It returns result 0, type 0 and the initial status
        // 1, then finishes before any view is filled.
        if (adBean == null) {
            LetoTrace.d(TAG, "force to finish");
            Intent data = new Intent();
            data.putExtra("result", 0);
            data.putExtra("status", status);
            data.putExtra("type", 0);
            setResult(64, data);
            finish();
            return;
        }

        type = extras.getInt("type");
        skipVideoAdNum = extras.getInt("skip_video_ad_num");
        awardCoin = extras.getString("award_coin");
        appConfig = extras.getParcelable("app_config");
        adPlatformId = extras.getInt("ad_platform_id");

        // Without a config, a timestamp stands in for the client key for reports.
        if(appConfig==null){
            clientKey = String.valueOf(System.currentTimeMillis());
        } else {
            clientKey = appConfig.mClientKey;
            appId = appConfig.getAppId();
        }
        apiContainer = new ApiContainer(IntegralDownloadTaskActivity.this, appConfig, adContainer);
        apiContainer.setSkipIntegralDownload(true);

        GlideUtil.loadRoundedCorner(this, adBean.adIcon, appIconView, 18);
        appNameView.setText(adBean.adSubtitle);
        appDescView.setText(adBean.adTitle);
        progressBar.setVisibility(View.GONE);


        if (type == 4 || type == 5) {
            AdManager.getInstance().reportVideoAdShow(this);
        }

        // Both listeners exist before the tap handler is attached, so a tap never sees a null
        // progressListener.
        downloadClickListener = new IntegralDownloadClickListener(this);
        progressListener = new DownloadProgressListener(this);

        downloadLayout.setOnClickListener(downloadClickListener);

        if (type == 4 || type == 6) {
            taskMode = 1;
            awardView.setVisibility(View.GONE);
            watchVideoLayout.setVisibility(View.GONE);
        } else if (type == 2) {
            awardView.setVisibility(View.VISIBLE);
            watchVideoLayout.setVisibility(View.GONE);
            awardView.setText(awardCoin);
        } else if (type == 5 || type == 7) {
            taskMode = 3;
            awardView.setVisibility(View.GONE);
            watchVideoLayout.setVisibility(View.VISIBLE);
            watchVideoLayout.setOnClickListener(new VideoClickListener(this));
        }


        apkSavePath = FileConfig.getDefaultSaveFilePath(this, MD5.md5(adBean.alternateClickUrl) + ".apk");
        // Creates the save root if absent, before any download writes into it.
        File cacheDir = new File(FileConfig.getDefaultSaveRootPath(this));
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        //先判断应用是否安装，安装了就显示【打开】
        if (BaseAppUtil.isInstallApp(this, adBean.dappPkgName)) {
            // Installed already, so the page starts at the open step with installState 2.
            status = 3;
            installState = 2;
            // Types 5 and 7 get an extra note about the video option, matching the watch-video
            // button shown for them.
            if (type != 5 && type != 7) {
                contentView.setText(String.format("打开APP使用5秒，返回当前页面即可领取奖励\n注意：\n1、不要删除辛辛苦苦安装的APP，后续有更多奖励"));
            } else {
                contentView.setText(String.format("打开APP使用5秒，返回当前页面即可领取奖励\n注意：\n1、不要删除辛辛苦苦安装的APP，后续有更多奖励\n2、选择观看激励视频也可免费获取道具"));
            }
        } else {
            //检查文件是否存在，如果存在检查是否已经安装，未安装的话显示【安装】
            File apkFile = new File(apkSavePath);
            // Reached only when the package is not installed, so the APK file's presence decides
            // between stage 2 and stage 1.
            if (apkFile.exists() && !BaseAppUtil.isInstallApp(this, adBean.dappPkgName)) {
                status = 2;
                installState = 1;
                if (type != 5 && type != 7) {
                    contentView.setText(String.format("1、下载、安装APP；\n2、打开APP使用5秒，返回当前页面即可获取领取奖励，同时可以免%d次视频广告\n注意：\n1、完成APP下载、安装、打开，即可返回领取奖励\n2、不要删除辛辛苦苦安装的APP，后续有更多奖励", skipVideoAdNum));
                } else {
                    contentView.setText(String.format("1、下载、安装APP；\n2、打开APP使用5秒，返回当前页面即可获取领取奖励，同时可以免%d次视频广告\n注意：\n1、完成APP下载、安装、打开，即可返回领取奖励\n2、不要删除辛辛苦苦安装的APP，后续有更多奖励\n3、选择观看激励视频也可免费获取道具", skipVideoAdNum));
                }

            } else {
                //未下载，显示【下载】
                status = 1;
                installState = 0;
                if (type != 5 && type != 7) {
                    contentView.setText(String.format("1、下载、安装APP；\n2、打开APP使用5秒，返回当前页面即可获取领取奖励，同时可以免%d次视频广告\n注意：\n1、完成APP下载、安装、打开，即可返回领取奖励\n2、不要删除辛辛苦苦安装的APP，后续有更多奖励", skipVideoAdNum));
                } else {
                    contentView.setText(String.format("1、下载、安装APP；\n2、打开APP使用5秒，返回当前页面即可获取领取奖励，同时可以免%d次视频广告\n注意：\n1、完成APP下载、安装、打开，即可返回领取奖励\n2、不要删除辛辛苦苦安装的APP，后续有更多奖励\n3、选择观看激励视频也可免费获取道具", skipVideoAdNum));
                }
            }
        }
        // stage starts equal to status and then moves on its own. status stays the starting value
        // reported in results.
        stage = status;
        updateStateViews(stage);

    }

    /**
     * Builds a GET request for the URL with headers from OkHttpUtil.parseJsonToMap(null). It hands
     * the request to OkHttpUtil.downLoadFile with a DownloadResponseCallback wrapping the
     * listener. If building or starting throws, e.g. for a null or malformed URL in url(),
     * downloading is cleared and the listener's abort runs. The DownloadProgressListener's abort
     * posts its abort task to the main thread.
     */
    public final void downloadApk(String downloadUrl, IProgressListener iProgressListener) {
        downloading = true;
        try {
            Headers headers = Headers.of(OkHttpUtil.parseJsonToMap(null));
            Request request = new Request.Builder().headers(headers)
                    .url(downloadUrl)
                    .build();
            OkHttpUtil.downLoadFile(request, new DownloadResponseCallback(this, iProgressListener));
        } catch (Exception e) {
            downloading = false;
            e.printStackTrace();
            if (iProgressListener != null) {
                iProgressListener.abort();
            }
        }
    }

    /**
     * Package added and replaced broadcasts carry the package as a package: URI, so the filter
     * needs that data scheme to match. pkgName goes to the receiver, which does its own filtering.
     * Registration errors are logged and ignored.
     */
    public final void registerPackageReceiver(String pkgName) {
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addDataScheme("package");

        packageReceiver = new IntegralInstallReceiver(this, pkgName);
        try {
            registerReceiver(packageReceiver, packageFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the page destroyed and clears adBean. If unregistering fails, e.g. for a receiver that
     * was never registered, the error is printed and teardown goes on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LetoTrace.d(TAG, "onDestroy");
        destroyed = true;
        adBean = null;
        if (packageReceiver != null) {
            try {
                unregisterReceiver(packageReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The null check covers an onCreate that finished without an ad bean. With awaitingInstall set
     * and stage 3, time since startTime decides. Returning after 3200 ms keeps stage 3; 5000 ms or
     * more moves to stage 4. Without awaitingInstall, the unchanged stage is repainted only when
     * the package is installed.
     */
    @Override
    public void onResume() {
        super.onResume();
        LetoTrace.d(TAG, "onResume");
        if (adBean == null)
            return;

        if (awaitingInstall) {
            if (stage == 3) {
                //停留时间不到5秒时仍停留在打开步骤，否则可领取奖励
                if (System.currentTimeMillis() - startTime < 5 * 1000) {
                    stage = 3;
                } else {
                    stage = 4;
                }
                updateStateViews(stage);
            }

        } else {
            if (BaseAppUtil.isInstallApp(this, adBean.dappPkgName)) {
                updateStateViews(stage);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LetoTrace.d(TAG, "onStart");
    }

    /**
     * First resets all four step markers to the hint drawable and all six connectors to gray. Then
     * it paints markers red and highlights connectors up to the given step, and sets the button
     * label. For example, 2 turns download and install red, lights download_right and
     * install_left, and labels the button 安装. Values outside 1–4 leave everything gray and keep
     * the old label.
     */
    public final void updateStateViews(int status) {
        downloadView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint"));
        installView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint"));
        openView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint"));
        getRewardView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint"));
        downloadRight.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_gray"));
        installLeft.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_gray"));
        installRight.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_gray"));
        openLeft.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_gray"));
        openRight.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_gray"));
        getRewardLeft.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_gray"));
        switch (status) {
            case 1:
                downloadView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint_red"));
                downloadButton.setText("立即下载领取奖励");
                break;
            case 2:
                downloadView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint_red"));
                installView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint_red"));
                downloadButton.setText("安装");
                downloadRight.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_hight_light"));
                installLeft.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_hight_light"));
                break;
            case 3:
                downloadView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint_red"));
                installView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint_red"));
                openView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint_red"));
                downloadButton.setText("打开");
                downloadRight.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_hight_light"));
                installLeft.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_hight_light"));
                installRight.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_hight_light"));
                openLeft.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_hight_light"));
                break;
            case 4:
                downloadView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint_red"));
                installView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint_red"));
                openView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint_red"));
                getRewardView.setBackgroundResource(MResource.getIdByName(this, "R.drawable.leto_integral_task_progress_hint_red"));
                downloadButton.setText("领取奖励");
                downloadRight.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_hight_light"));
                installLeft.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_hight_light"));
                installRight.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_hight_light"));
                openLeft.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_hight_light"));
                openRight.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_hight_light"));
                getRewardLeft.setBackgroundResource(MResource.getIdByName(this, "R.color.leto_interal_task_hight_light"));
                break;
        }
    }

    /**
     * Any successful API result, whatever apiName, sets stage 4. It finishes with result 1 and
     * type 1 plus the starting status, under code 64, the same code used to launch the page.
     */
    @Override
    public void onApiSuccess(ApiContainer.ApiName apiName) {
        LetoTrace.d(TAG, "video end ......");
        stage = 4;
        Intent data = new Intent();
        data.putExtra("result", 1);
        data.putExtra("status", status);
        data.putExtra("type", 1);
        setResult(64, data);
        finish();
    }

    /**
     * The page stays open on failure; the shared dialog is dismissed only when closePage is true.
     */
    @Override
    public void onApiFailed(ApiContainer.ApiName apiName, boolean closePage) {
        LetoTrace.d(TAG, "video fail.");
        if (closePage) {
            DialogUtil.dismissDialog();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LetoTrace.d(TAG, "onConfigurationChanged " + newConfig);
    }

}
