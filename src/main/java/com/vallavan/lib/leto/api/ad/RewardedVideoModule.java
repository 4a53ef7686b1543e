/*
 * Serves a game's rewarded-video requests by walking the ad strategy list held by the AdManager
 * singleton, whose strategyIndex this module resets, advances and restores. loadAdByConfig
 * dispatches on the selected config's type to an SDK video, a network request, a reflective call
 * or a download or integral-wall task. A failed attempt moves to the next strategy through
 * tryNextAdStrategy; after the last strategy, or when no config can be selected, loadDefaultAd
 * takes over. The flags adLoading, adLoaded, showRequested and adShown block repeat calls, and
 * onActivityResult for request code 64 clears them and settles rewards according to adState.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.api.rewardedvideo.dialog.VideoAdEvents;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IActivityResultHandler;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.vallavan.lib.leto.utils.TimeUtil;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.BaseVideoAd;
import com.pelnefen.game.base.ad.IVideoAdListener;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.MgcAdDotRequestBean;
import com.pelnefen.game.base.ad.bean.MgcAdNewPolicy;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.net.AdRequests;
import com.pelnefen.game.base.ad.net.AdViewRequests;
import com.pelnefen.game.base.ad.net.IAdCallback;
import com.pelnefen.game.base.ad.net.YikeAdRequests;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.db.LoginControl;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.statistic.AdInfo;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.EncodeUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.MacUtil;
import com.pelnefen.game.base.util.NetUtil;
import com.pelnefen.game.base.util.ToastUtil;

import java.net.URLEncoder;
import java.util.List;

@LetoApi(names = {"RewardedVideoAd_create", "RewardedVideoAd_show", "RewardedVideoAd_load"})
public final class RewardedVideoModule extends AbsModule implements DotCallback, IActivityResultHandler {
    AppConfig appConfig;
    ViewGroup adContainer;
    VideoAdView videoAdView;
    Dialog loadingDialog;
    boolean showRequested = false;
    boolean adShown = false;
    // 1 when the app config requests "portrait" (checked case-insensitively), 2 for any other
    // value. It selects between the vertical and horizontal ad position ids.
    int orientation = 1;
    // The ad being prepared or shown. loadVideoAd fills a bare bean with ids, and loadDefaultAd's
    // cache hit replaces it. reportAdDot reads appId and posId from it, so it must be non-null
    // before that call.
    MgcAdBean adBean;
    IVideoAdListener videoAdListener;
    VideoAdEvents.AdPlaybackListener adClickListener;

    // While adLoading or adLoaded is true, loadAd returns at once. Both are cleared only in
    // onActivityResult and by loadDefaultAd's cache hit.
    boolean adLoading;
    boolean adLoaded;
    BaseVideoAd videoAd; // 广告
    boolean pendingLoad = false;
    boolean showPending = false;
    AdConfig adConfig; //广告配置

    // Matched by both handlesRequestCode and onActivityResult; results with any other code are
    // ignored here.
    static final int REQUEST_CODE_VIDEO_AD = 64;     //视频广告

    // Which path produced the current ad: 1 type-2 network ad, 2 SDK video, 3 default ad, 4
    // reflective type-3 ad, 5 and 6 download ads, 7 and 8 integral-wall ads. onActivityResult
    // grants task rewards only for 5 to 8.
    int adState = 0;
    // Strategy index at which the current ad was selected, copied from AdManager so
    // onActivityResult can put it back.
    int adIndex = 0;

    // Pending number of shows to skip, read from LoginControl. While it is non-zero, load starts
    // nothing and show closes at once, counting one skip down.
    int skipAdNum = 0;

    /**
     * 是否跳过积分墙类广告（jointype 4-7）的标志
     */
    boolean skipIntegralDownload = false;

    // The SDK ad's show and click are reported once each; VideoAdListener.onDismissed clears them.
    boolean presented = false;
    boolean clicked = false;

    public RewardedVideoModule(Context context, AppConfig appConfig) {
        super(context);
        this.appConfig = appConfig;
        // The ad container comes from whichever container interface the context implements; with
        // neither, adContainer stays null.
        if (mContext instanceof ILetoContainer) {
            adContainer = ((ILetoContainer) mContext).getAdContainer();
        } else if (mContext instanceof ILetoContainerProvider) {
            adContainer = ((ILetoContainerProvider) mContext).getLetoContainer().getAdContainer();
        }
        initViews();
    }

    public RewardedVideoModule(ILetoContainer container, AppConfig appConfig) {
        super(container);
        this.appConfig = appConfig;
        // a screen that is itself the integral-wall task shows no integral-wall ads
        skipIntegralDownload = container instanceof ApiContainer && ((ApiContainer) container).isSkipIntegralDownload();
        initViews();
    }

    // Clears the view's report state and restarts strategy selection at the first entry, without
    // loading anything.
    public void create(String id, String data, IApiCallback callback) {
        if (videoAdView != null) {
            videoAdView.resetReportState();
        }
        AdManager.getInstance().strategyIndex = 0;
    }

    // The callback always receives status 0, even when ads are disabled or a skip is pending and
    // nothing was loaded.
    public void load(String id, String data, IApiCallback callback) {
        if (appConfig.isAdEnabled()) {
            skipAdNum = LoginControl.getSkipAdNum();
            if (skipAdNum == 0){
                loadAd();
            }
        }
        handlerCallBackResult(callback, id, 0, null);
    }

    @Override
    public void onCreate() {
        LetoTrace.d("VideoAdModule", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        adBean = null;
        if (videoAdView != null) {
            videoAdView.release();
            videoAdView = null;
        }
        if (videoAd != null) {
            videoAd.destroy();
            videoAd = null;
        }
        adConfig = null;
    }

    @Override
    public void onPause() {
        // Acts only while adShown is set, and pauses the video only if it is actually playing.
        if (adShown) {
            boolean oIsVideoPlaying = false;
            if (adBean == null) {
                return;
            }
            if (videoAdView != null) {
                // A missing video view counts as not playing, so pauseVideo runs only when there
                // is a playing video.
                oIsVideoPlaying = videoAdView.videoView == null ? false : videoAdView.videoView.isPlaying();
            }
            if (oIsVideoPlaying) {
                videoAdView.pauseVideo();
            }
        }
    }

    @Override
    public void onResume() {
        if (adShown) {
            if (adBean == null) {
                return;
            }
            if (videoAdView != null) {
                // Counterpart of onPause: with an ad shown and a bean present, playback is toggled
                // on resume.
                videoAdView.togglePlayback();
            }
        }
    }

    // Three outcomes: ads disabled gives status 1 and the text "ad not enabled"; a pending skip
    // gives an immediate close event; otherwise a loading dialog is shown and the show is
    // dispatched.
    public void show(String id, String data, IApiCallback callback) {
        LetoTrace.d("RewardedVideoAdModule", "show ......");
        if (appConfig.isAdEnabled()) {
            skipAdNum = LoginControl.getSkipAdNum();
            if (skipAdNum == 0){
                // showRequested stops a second show from stacking another loading dialog. It is
                // cleared only in onActivityResult.
                if (!showRequested) {
                    DialogUtil.showDialog(mContext, "");
                    showRequested = true;
                    if (!adLoaded && !adLoading) {
                        // A load is started only if none is in progress or finished, so a
                        // preloaded ad is reused.
                        loadAd();
                    }
                    // Posted even while loading is still running; the dispatched runnable runs
                    // later on HANDLER.
                    showIfNeeded();
                } else {
                    LetoTrace.d("RewardedVideoAdModule", "video loading .....");
                }
                handlerCallBackResult(callback, id, 0, null);
            }else{
                handlerCallBackResult(callback, id, 0, null);
                try {
                    JsonObject jsonObject = new JsonObject();
                    // The game receives a close event marked as ended without any ad playing. Then
                    // one skip is used up and saved, e.g. 2 becomes 1.
                    jsonObject.addProperty("isEnded", true);
                    notifyServiceSubscribeHandlerInUi("onAppRewardedVideoAdClose", jsonObject.toString());
                    skipAdNum--;
                    LoginControl.setSkipAdNum(skipAdNum);
                } catch (Exception e) {
                    LetoTrace.w("RewardedVideoAdModule", "checkSession failed, assemble exception message to json error!");
                }
            }
        } else {
            handlerCallBackResult(callback, "ad not enabled", 1, null);
        }
    }

    // Returns without effect when no ad bean is set. Otherwise it drops any loading dialog,
    // creates the click listener once, and hands display to a runnable posted on HANDLER.
    void showApiAd() {
        LetoTrace.d("RewardedVideoAdModule", "showApiAd...");
        if (adBean == null) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        if (adClickListener == null) {
            adClickListener = new VideoAdEventListener(this);
        }
        HANDLER.post(new HangBackgroundRunnable(this));
    }

    private void initViews() {
        videoAdView = new VideoAdView(mContext);
        videoAdView.setContainer(mLetoContainer);
        videoAdView.appConfig = appConfig;
        if (appConfig.getRequestedOrientation().equalsIgnoreCase("portrait")){
            orientation = 1;
        }else{
            orientation = 2;
        }
        videoAdListener = new VideoAdListener(this);
        // Requests the user's coin balance in advance; the callback is an empty HTTP handler.
        MGCApiUtil.getUserCoin(mContext, new EmptyHttpCallback(this, mContext));//提前获取金币
    }


    // Entry point for a fresh load; it returns at once while an ad is loading or loaded.
    private void loadAd() {
        LetoTrace.d("RewardedVideoAdModule", "doLoad ......");
        if (adLoaded || adLoading) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // loadVideoAd creates an SDK ad only when videoAd is null, so the old one is destroyed
        // here to force a new instance.
        if (videoAd != null) {
            videoAd.destroy();
            videoAd = null;
        }

        // Each fresh load starts from the first strategy; adLoading is set before dispatch because
        // the callbacks may advance strategies.
        AdManager.getInstance().strategyIndex = 0;
        adLoading = true;
        loadAdByConfig();
    }

    private void loadAdByConfig() {
        // The flag is passed on so that integral-wall configs can be excluded for a screen that is
        // itself the integral-wall task.
        AdConfig adConfig = AdManager.getInstance().selectAdConfig(skipIntegralDownload);
        if (adConfig != null) {
            // Remembered so onActivityResult can return AdManager to the strategy that produced
            // this ad.
            adIndex = AdManager.getInstance().strategyIndex;
            this.adConfig = adConfig;
            if (adConfig.type == 1) {
                loadVideoAd(adConfig);
            } else if (adConfig.type == 2) {
                adState = 1;
                videoAdView.adType = 1;
                videoAdView.adConfig = adConfig;
                if (adConfig == null) {
                    this.adConfig = null;
                    loadDefaultAd();
                    return;
                }

                LetoTrace.d("RewardedVideoAdModule", "load video ad: " + adConfig.getPlatform());
                AdInfo adInfo = new AdInfo();
                adInfo.setAd_type(5);
                adInfo.setApp_id(appConfig.getAppId());
                adInfo.setChannel_id(BaseAppUtil.getChannelID(mContext));
                adInfo.setMobile(LoginManager.getMobile(mContext));
                adInfo.setOrigin(adConfig.id);
                GameStatisticManager.statisticGameLog(mContext, appConfig.getAppId(), StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), appConfig.getScene(), appConfig.getClientKey(), 0, 0, "",
                        appConfig.getPackageType(), appConfig.getMgcGameVersion(), new Gson().toJson(adInfo), appConfig.getCompact(), 0, null);
                // The platform string is compared case-insensitively; a platform matching neither
                // branch sends no request.
                if ("adview".equalsIgnoreCase(adConfig.getPlatform())) {

                    AdViewRequests.requestVideo(mContext, adConfig.getApp_id(), adConfig.getVideo_pos_id(), new YikeFallbackAdCallback(this, adConfig));

                } else if ("yike".equalsIgnoreCase(adConfig.getPlatform())) {
                    YikeAdRequests.requestVideoAd(mContext, adConfig, new YikeFallbackAdCallback(this, adConfig));
                }

            } else if (adConfig.type == 3) {
                adState = 4;
                videoAdView.adType = 4;
                LetoTrace.d("RewardedVideoAdModule", "load video ad: " + adConfig.getPlatform());
                AdInfo adInfo = new AdInfo();
                adInfo.setAd_type(5);
                adInfo.setApp_id(appConfig.getAppId());
                adInfo.setChannel_id(BaseAppUtil.getChannelID(mContext));
                adInfo.setMobile(LoginManager.getMobile(mContext));
                adInfo.setOrigin(adConfig.id);
                GameStatisticManager.statisticGameLog(mContext, appConfig.getAppId(), StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), appConfig.getScene(), appConfig.getClientKey(), 0, 0, "",
                        appConfig.getPackageType(), appConfig.getMgcGameVersion(), new Gson().toJson(adInfo), appConfig.getCompact(), 0, null);
                AdManager adManager = AdManager.getInstance();
                IAdCallback adCallback = new LoadVideoAdCallback(this, adConfig);
                // When the class named by tmManagerClassName is absent, the failure goes through
                // the same callback as a load error, with code -1.
                if (!AdManager.isClassAvailable(adManager.tmManagerClassName)) {
                    adCallback.onFail(-1, "unsupport");
                    return;
                }
                // the TM ad class is looked up and called by reflection
                try {
                    Class<?> adClass = Class.forName(adManager.tmManagerClassName);
                    // The receiver passed to invoke is ignored when loadTmVideoAd is static. Any
                    // reflection or load exception is reported to the callback with its message.
                    adClass.getMethod("loadTmVideoAd", Context.class, IAdCallback.class).invoke(adClass, mContext, adCallback);
                } catch (Throwable e) {
                    e.printStackTrace();
                    adCallback.onFail(-1, e.getMessage());
                }
            } else if (adConfig.type == 4) {
                // Type 4 becomes adState 5 and type 5 becomes adState 6 via loadDownloadAd; types
                // 6 and 7 become adStates 7 and 8 via loadIntegralDownloadAd.
                loadDownloadAd(adConfig,1);
            } else if (adConfig.type == 5) {
                adConfig.getSkipVideoNum();
                loadDownloadAd(adConfig, 3);
            } else if (adConfig.type == 6){
                adConfig.getSkipVideoNum();
                loadIntegralDownloadAd(adConfig, 6);
            } else if (adConfig.type == 7){
                adConfig.getSkipVideoNum();
                loadIntegralDownloadAd(adConfig, 7);
            } else {
                LetoTrace.w("RewardedVideoAdModule", "unknow ad config");
                // An unknown type is treated like a failed load and moves on to the next strategy.
                tryNextAdStrategy();
            }
        } else {
            // No selectable config goes straight to the default ad.
            this.adConfig = null;
            loadDefaultAd();
        }
    }

    // Returns true only when the SDK ad object exists and loading started. A null ad, or any
    // exception, advances to the next strategy.
    private boolean loadVideoAd(AdConfig adConfig) {
        try {
            LetoTrace.d("RewardedVideoAdModule", "load video ad: " + adConfig.getPlatform());
            adState = 2;
            videoAdView.adType = 2;
            if (adConfig != null) {

                if (videoAd == null) { // 广告
                    // Position id: portrait uses the vertical id; landscape uses the horizontal id
                    // when it is non-empty, else the vertical one. For example, orientation 2 with
                    // an empty horizontal id uses the vertical id. A context that is not an
                    // Activity makes the cast throw, which the catch below turns into the next
                    // strategy.
                    videoAd = AdManager.getInstance().createVideoAd(adConfig != null ? adConfig.getPlatform() : null,
                            (Activity) mContext, adContainer, adConfig != null ? adConfig.getApp_id() : "", orientation == 1 ? (adConfig != null ? adConfig.getVideo_pos_id() : "") : (adConfig != null && !TextUtils.isEmpty(adConfig.getVideo_horizontal_pos_id()) ? adConfig.getVideo_horizontal_pos_id() : (adConfig != null ? adConfig.getVideo_pos_id() : "")), orientation, videoAdListener);
                }

                if (videoAd != null) {
                    videoAd.load();

                    AdInfo adInfo = new AdInfo();
                    adInfo.setAd_type(5);
                    adInfo.setApp_id(appConfig.getAppId());
                    adInfo.setChannel_id(BaseAppUtil.getChannelID(mContext));
                    adInfo.setMobile(LoginManager.getMobile(mContext));
                    adInfo.setOrigin(adConfig.id);
                    GameStatisticManager.statisticGameLog(mContext, appConfig.getAppId(), StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), appConfig.getScene(), appConfig.getClientKey(), 0, 0, "",
                            appConfig.getPackageType(), appConfig.getMgcGameVersion(), new Gson().toJson(adInfo), appConfig.getCompact(), 0, null);

                    // An existing bean is reused and only its source and ids are overwritten;
                    // finalAdFrom 2 marks it as an SDK ad.
                    if (adBean == null) {
                        adBean = new MgcAdBean();
                    }
                    adBean.finalAdFrom = 2;
                    adBean.appId = adConfig.app_id;
                    if (orientation == 1 || TextUtils.isEmpty(adConfig.video_horizontal_pos_id)) {
                        adBean.posId = adConfig.video_pos_id;
                    } else {
                        adBean.posId = adConfig.video_horizontal_pos_id;
                    }
                    // Called after appId and posId are set, because reportAdDot builds its payload
                    // from them.
                    reportAdDot(adConfig.id);
                    return true;
                } else {
                    tryNextAdStrategy();
                }
            }
        } catch (Exception e) {
            videoAd = null;
            tryNextAdStrategy();
        }
        return false;
    }

    // Moves past a failed strategy. For example, with 3 strategies at indexes 0 to 2, failing at 0
    // or 1 tries the next index, and failing at 2 falls back to the default ad.
    // consumeVideoFirstShow runs on every step.
    final void tryNextAdStrategy() {
        AdManager.getInstance().consumeVideoFirstShow();
        AdManager adManager = AdManager.getInstance();
        if (adManager.strategyIndex == adManager.adPolicy.getAdstrategyinfo().size() - 1) {
            adConfig = null;
            loadDefaultAd();
        } else {
            adManager.strategyIndex++;
            // Kept set so that a concurrent loadAd still returns early while the retry runs.
            adLoading = true;
            loadAdByConfig();
        }
    }

    @Override
    public void onDotSuccess() {
        LetoTrace.d("AdModule", "dot success");
    }

    @Override
    public void onDotFail() {
        LetoTrace.d("AdModule", "dot fail");
    }

    final void showIfNeeded() {
        LetoTrace.d("RewardedVideoAdModule", "showIfNeeded...");
        // Posting delays the dispatch until the current call returns, on HANDLER's thread.
        HANDLER.post(new AdShowDispatchRunnable(this));
    }

    // Uses the default ad, taking a cached bean from GameUtil when TimeUtil.isThirtyBetween
    // accepts its loadTime against now. Otherwise it logs a request with origin 0 and fetches one
    // over the network.
    private void loadDefaultAd() {
        adState = 3;
        videoAdView.adType = 2;
        videoAdView.adConfig = null;
        // Resets selection so that the next load starts again from the first strategy.
        AdManager.getInstance().strategyIndex = 0;
        LetoTrace.d("RewardedVideoAdModule", "load video ad: " + "default");
        MgcAdBean adBean = GameUtil.loadDefaultAd(mContext);
        long startTime = System.currentTimeMillis();
        if (adBean == null || startTime == 0 || !TimeUtil.isThirtyBetween(adBean.loadTime, startTime)) {
            AdInfo adInfo = new AdInfo();
            adInfo.setAd_type(5);
            adInfo.setApp_id(appConfig.getAppId());
            adInfo.setChannel_id(BaseAppUtil.getChannelID(mContext));
            adInfo.setMobile(LoginManager.getMobile(mContext));
            adInfo.setOrigin(0);
            GameStatisticManager.statisticGameLog(mContext, appConfig.getAppId(), StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), appConfig.getScene(), appConfig.getClientKey(), 0, 0, "",
                    appConfig.getPackageType(), appConfig.getMgcGameVersion(), new Gson().toJson(adInfo), appConfig.getCompact(), 0, null);
            AdRequests.requestDefaultVideo(mContext, new DefaultAdLoadCallback(this));

        } else {
            // Cache hit: the bean is marked loaded with a fixed 640 by 360 size, source 3 and ids
            // "1", then reported and offered for display at once.
            adLoaded = true;
            adLoading = false;
            this.adBean = adBean;
            adBean.width = 640;
            adBean.height = 360;
            adBean.finalAdFrom = 3;
            adBean.appId = "1";
            adBean.posId = "1";
            reportAdDot(0);
            showIfNeeded();
        }
    }

    // Builds the show and click report URLs for adBean. The request bean of device and game fields
    // is serialized with Gson, encoded by EncodeUtil, URL-encoded as UTF-8, and appended as the
    // mgc query parameter to both endpoints, so both URLs carry the same payload.
    final void reportAdDot(int origin) {
        String channelId = BaseAppUtil.getChannelID(mContext);
        AppConfig appConfig = this.appConfig;
        String gameId = appConfig == null ? "" : appConfig.getAppId();
        MgcAdDotRequestBean mgcAdDotBean = new MgcAdDotRequestBean();
        mgcAdDotBean.ad_app_id = adBean.appId;
        mgcAdDotBean.ad_posId = adBean.posId;
        mgcAdDotBean.pt = 5;
        mgcAdDotBean.gameid = gameId;
        mgcAdDotBean.pack = mContext.getPackageName();
        mgcAdDotBean.gameagentid = channelId;
        mgcAdDotBean.origin = origin;
        mgcAdDotBean.mobile = LoginManager.getUserId(mContext);
        ThirdUser thirdUser = GameUtil.getThirdUserInfo(mContext);
        if (thirdUser != null) {
            mgcAdDotBean.guid = thirdUser.getGuid();
        }
        String androidid = DeviceInfo.getAndroidID(mContext);
        // Unique per call, for example "id_12345" for android id "id" at 12345 ms.
        String code = androidid + "_" + String.valueOf(System.currentTimeMillis());
        mgcAdDotBean.code = code;
        mgcAdDotBean.macid = MacUtil.getMacAddress(mContext);
        mgcAdDotBean.androidid = androidid;
        mgcAdDotBean.ua = DeviceInfo.getUserAgent(mContext);
        mgcAdDotBean.imei = DeviceInfo.getIMEI(mContext);
        mgcAdDotBean.device_id = DeviceInfo.getAndroidID(mContext);
        mgcAdDotBean.mac = MacUtil.getMacAddress(mContext);
        mgcAdDotBean.network = NetUtil.getNetworkType(mContext);
        mgcAdDotBean.userua = DeviceInfo.getUserAgent(mContext);
        mgcAdDotBean.local_ip = DeviceInfo.getIPAddress(mContext);
        mgcAdDotBean.ad_op = 1;
        mgcAdDotBean.ad_op = 2;
        try {
            String jsonData = new Gson().toJson(mgcAdDotBean);
            String exposeUrl = SdkApi.getMgcAdShowDot() + "?mgc=" +
                    URLEncoder.encode(EncodeUtil.encode(jsonData.getBytes()), "utf-8");
            String clickUrl = SdkApi.getMgcAdClickDot() + "?mgc=" +
                    URLEncoder.encode(EncodeUtil.encode(jsonData.getBytes()), "utf-8");
            adBean.mgcExposeReportUrl = exposeUrl;
            adBean.mgcClickReportUrl = clickUrl;
        } catch (Exception e) {

        }
    }


    @Override
    public boolean handlesRequestCode(int position) {
        return position == REQUEST_CODE_VIDEO_AD;
    }

    @Override
    public void onActivityResult(int position, int resultCode, Intent data) {
        // Ends the show cycle: the dialog is dismissed and every gate flag is cleared, so the next
        // show can load again.
        if (position == REQUEST_CODE_VIDEO_AD) {
            DialogUtil.dismissDialog();
            showRequested = false;
            adLoaded = false;
            adLoading = false;
            adShown = false;
            if (videoAdView != null) {
                videoAdView.resetReportState();
            }
            AdManager adManager = AdManager.getInstance();
            // Restored only below the last index. For example, with 3 strategies, adIndex 0 or 1
            // is written back, while 2 leaves strategyIndex as is and logs.
            if (adIndex < adManager.adPolicy.getAdstrategyinfo().size() - 1) {
                adManager.strategyIndex = adIndex;
            } else {
                LetoTrace.d("AdManager", "set ad config index exception");
            }
            // A null result counts as closed without reward, for every adState.
            if (data != null) {
                int result = data.getIntExtra("result", 0);
                int status = data.getIntExtra("status", 0);
                int result_type = data.getIntExtra("type", 0);
                // Only the download and integral-wall states (5 to 8) read the result extras; with
                // any other state nothing further happens.
                if (adState == 5 || adState == 6
                        || adState == 7 || adState == 8) {
                    // Any result other than 1 is a failed task: the game is told the ad closed
                    // without a reward, and the method returns before any skip count or coins.
                    if (result != 1) {
                        LetoTrace.d("RewardedVideoAdModule", "integralwall task fail ");
                        try {
                            HANDLER.post(new ClosedWithoutRewardRunnable(this));
                            AdManager.getInstance().consumeVideoFirstShow();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } else {
                        LetoTrace.d("RewardedVideoAdModule", "integralwall task success.");
                    }
                    MainThreadPoster.getHandler().post(new RewardClosedNotifyRunnable(this));
                    // Type 2 results set the skip count from the first ad of type 5 in the current
                    // strategy, unless status is 3. When there is no such ad, or strategyIndex is
                    // -1, the count is 0.
                    if (result_type == 2) {
                        if (status != 3) {
                            int skipAdTimes = 0;
                            AdManager mgr = AdManager.getInstance();
                            if (mgr.strategyIndex != -1) {
                                List<MgcAdNewPolicy.AdStragtegy.Ads> adsList = mgr.adPolicy.getAdstrategyinfo().get(mgr.strategyIndex).getAds();
                                for (int i = 0; i < adsList.size(); i++) {
                                    if (adsList.get(i).getType() == 5) {
                                        skipAdTimes = adsList.get(i).getSkip_ad_time();
                                        break;
                                    }
                                }
                            }
                            LoginControl.setSkipAdNum(skipAdTimes);
                        }
                        // Task coins are credited only when the config defines a positive amount.
                        // They go through the third-party mintage when the shared flag is on and
                        // an implementation exists, otherwise through MGCApiUtil.addCoin.
                        if (adConfig != null && adConfig.getTask_success_coins() > 0) {
                            int coins_add = adConfig.getTask_success_coins();
                            IMintage thirdpartyMintage = Leto.getInstance().getThirdpartyMintage();
                            if (MGCSharedModel.thirdpartyCoin && thirdpartyMintage != null) {
                                thirdpartyMintage = Leto.getInstance().getThirdpartyMintage();
                                if (thirdpartyMintage != null && coins_add > 0) {
                                    thirdpartyMintage.requestMintage(mContext, new MintageResultCallback(this, mContext, appConfig.getAppId(), coins_add));
                                } else {
                                    if (thirdpartyMintage == null) {
                                        LetoTrace.d("addThirdpartyCoin", "fail: mintageInterfacer=null");
                                    }
                                    if (coins_add == 0) {
                                        LetoTrace.d("addThirdpartyCoin", "fail: coin=0");
                                    }
                                    showToast(mContext.getString(MResource.getIdByName(mContext, "R.string.leto_mgc_video_add_coin_failed")));
                                }
                            } else {
                                LetoTrace.d("preAddCoin", "thirdpartyCoin unable");
                                MGCApiUtil.addCoin(mContext, appConfig.getAppId(), coins_add, "", 15, new CoinAddHttpCallback(this, mContext, coins_add));
                            }
                        }
                    }
                    AdManager.getInstance().consumeVideoFirstShow();
                    // Only the two download-ad states submit the task list; the integral-wall
                    // states 7 and 8 do not.
                    if (adState == 5 || adState == 6) {
                        AdManager.getInstance().submitTmTaskList(mContext);
                    }
                }
            } else {
                try {
                    HANDLER.post(new ClosedWithoutRewardNotifier(this));
                    AdManager.getInstance().consumeVideoFirstShow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Show type 6 maps to adState 7 and any other value to 8; the view's adType is given the same
    // value.
    private void loadIntegralDownloadAd(AdConfig adConfig, int adShowType) {
        if (adShowType == 6) {
            adState = 7;
        } else {
            adState = 8;
        }
        videoAdView.adType = adState;
        LetoTrace.d("RewardedVideoAdModule", "loadMgcIntegralDownloadAd: " + adConfig.getPlatform());
        AdRequests.requestIntegralWallTasks(mContext, new AdLoadCallback(this, adShowType, adConfig));
    }

    public boolean isSkipIntegralDownload() {
        return skipIntegralDownload;
    }

    public void setSkipIntegralDownload(boolean skipIntegralDownload) {
        this.skipIntegralDownload = skipIntegralDownload;
    }

    // Show type 1 maps to adState 5 and any other value to 6; the result arrives through
    // RewardedVideoLoadCallback.
    private void loadDownloadAd(AdConfig adConfig, final int adShowType ) {
        if (1 == adShowType) {
            adState = 5;
        }else{
            adState = 6;
        }
        videoAdView.adType = adState;

        LetoTrace.d("RewardedVideoAdModule", "load video ad: " + adConfig.getPlatform());

        AdManager.getInstance().loadTmDownloadAd(mContext, new RewardedVideoLoadCallback(this,adShowType,adConfig));
    }

    // Before a fallback SDK ad takes the loaded ad's place: the old SDK ad is destroyed and its
    // flags start over.
    static void resetAdState(RewardedVideoModule module) {
        if (module.videoAd != null) {
            module.videoAd.destroy();
            module.videoAd = null;
        }
        module.adLoaded = false;
        module.adShown = false;
        module.presented = false;
        module.clicked = false;
    }

    // The task's coins were credited.
    static void onCoinAddSuccess() {
        LetoTrace.d("RewardedVideoAdModule", "task coins added");
    }

    void showToast(String msg) {
        // Any loading dialog is dismissed first so the toast is not hidden behind it.
        DialogUtil.dismissDialog();
        ToastUtil.s(mContext, msg);
    }
}
