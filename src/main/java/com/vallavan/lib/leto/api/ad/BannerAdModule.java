/*
 * Serves the script-facing BannerAd_create, show, hide and destroy calls for one game container.
 * show() records the request, starts loadNextAd when nothing is loaded or loading, and posts a
 * BannerShowTask, which displays the ad once it is loaded. loadNextAd picks the next usable banner
 * strategy from AdManager. Type 1 builds an SDK view whose events go to BannerAdListener. Type 2
 * fetches the ad over HTTP, and the result goes to BannerLoadCallback. A failure on either path
 * asks AdManager to advance its adIndex and calls loadNextAd again, or it ends in
 * showErrorAndReset. The package-private flags are read and written by the listener, the load
 * callback and the show task.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.main.LetoWebContainerActivity;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.vallavan.lib.leto.utils.TimeUtil;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.BaseAd;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.MgcAdDotRequestBean;
import com.pelnefen.game.base.ad.bean.MgcAdNewPolicy;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.net.AdViewRequests;
import com.pelnefen.game.base.ad.net.IAdCallback;
import com.pelnefen.game.base.ad.net.YikeAdRequests;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.statistic.AdInfo;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.EncodeUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MacUtil;
import com.pelnefen.game.base.util.NetUtil;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * Banner广告
 */

@LetoApi(names = {"BannerAd_create",
        "BannerAd_show",
        "BannerAd_hide",
        "BannerAd_destroy"})
public class BannerAdModule extends AbsModule implements DotCallback {

    AppConfig appConfig;

    /**
     * 广告控件
     */
    BaseAd bannerAd;
    /**
     * 广告相关信息
     */
    MgcAdBean adBean;
    /**
     * 横竖屏方式
     */
    int orientation = 1;

    /**
     * 广告放置容器
     */
    ViewGroup adContainer;

    /**
     * 自有广告上报工具
     */
    OwnAdProvider dotReporter;
    /**
     * 广告加载成功
     */
    boolean adLoaded;
    /**
     * 标识是否正在加载广告
     */
    boolean loadingBanner;

    // Set by show() and cleared by hide, destroy and showErrorAndReset. BannerShowTask displays
    // the ad only while this is true.
    boolean showRequested = false;
    // Keeps BannerShowTask from showing the same loaded ad twice per show request.
    boolean adShown = false;
    IAdListener adListener;
    // Once-flags for exposure and click reports. BannerAdListener sets them, and onDismissed
    // clears them.
    boolean exposeReported = false;
    boolean clickReported = false;

    public BannerAdModule(Context context, AppConfig appConfig) {
        super(context);
        this.appConfig = appConfig;

        dotReporter = new OwnAdProvider(mContext);

        // adContainer stays null for any other context type. Every use of it checks for null
        // first.
        if (mContext instanceof LetoActivity) {
            adContainer = ((ILetoContainer) mContext).getAdContainer();
        } else if (mContext instanceof LetoWebContainerActivity) {
            adContainer = ((LetoWebContainerActivity) mContext).getLetoContainer().getAdContainer();
        }

        // getRequestedOrientation must not be null here. "portrait" maps to 1, and any other value
        // maps to 2; the result is passed to createBannerAd.
        if (this.appConfig.getRequestedOrientation().equalsIgnoreCase("portrait")) {
            orientation = 1;
        } else {
            orientation = 2;
        }

        // The listener holds this module and writes its fields directly, so one listener serves
        // every banner view this module creates.
        adListener = new BannerAdListener(this);
    }

    public void create(String param, String callBack, IApiCallback apiCallback) {
        // Only acknowledges the call. Nothing loads until show().
        handlerCallBackResult(apiCallback, param, 0, null);
    }

    // Clears all load state, the view and the bean, but keeps dotReporter, so the module can show
    // a banner again later.
    public void destroy(String param, String callBack, IApiCallback apiCallback) {
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
        showRequested = false;
        adLoaded = false;
        loadingBanner = false;
        adShown = false;
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        adBean = null;
        if (dotReporter != null) {
            dotReporter.resetReportState();
        }
        handlerCallBackResult(apiCallback, param, 0, null);

    }

    // adLoaded is kept, so a later show() skips loading. Its posted BannerShowTask then displays
    // the same ad again, because adShown is false.
    public void hide(String param, String callBack, IApiCallback apiCallback) {
        if (bannerAd != null) {
            bannerAd.hide();
        }
        showRequested = false;
        adShown = false;
        handlerCallBackResult(apiCallback, param, 0, null);
    }

    // Unlike destroy(), this also unregisters the reporter's receivers and drops the reporter.
    // Later onDismissed calls skip it through their null check.
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adBean != null) {
            adBean = null;
        }
        adLoaded = false;
        showRequested = false;
        if (dotReporter != null) {
            dotReporter.resetReportState();
            dotReporter.unregisterReceivers();
            dotReporter = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

    }

    public void show(String param, String callBack, IApiCallback apiCallback) {
        // The showRequested guard makes repeated show() calls before a hide have no effect beyond
        // the success callback. The callback answers success even when ads are disabled.
        if (appConfig.isAdEnabled() && !showRequested) {
            showRequested = true;
            if (adLoaded || loadingBanner) {
                // Ad gia da duoc load, hoac dang trong qua trinh load. Cho den la show theo request
            } else {
                // adIndex is reset so the strategy search starts at the first entry.
                AdManager.getInstance().adIndex = 0;
                loadingBanner = true;
                loadNextAd();
            }
            // If the ad is already loaded, the posted task shows it right away. If it is still
            // loading, onAdLoaded or BannerAdLoadTask run the check again.
            scheduleShowCheck();
        }
        handlerCallBackResult(apiCallback, param, 0, null);
    }

    void scheduleShowCheck() {
        HANDLER.post(new BannerShowTask(this));
    }

    void showErrorAndReset() {
        // showRequested is also cleared, so the next show() starts a fresh load from adIndex 0.
        adLoaded = false;
        loadingBanner = false;
        showRequested = false;
        adShown = false;
        AdManager.getInstance().adIndex = 0;

        JSONObject errJson = new JSONObject();
        try {
            errJson.put("errCode", "-1");
            errJson.put("errMsg", "failed to load default banner ad");
            notifyServiceSubscribeHandlerInUi("onAppBannerAdError", errJson);
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onDotSuccess() {
        // Both dot outcomes only log.
        LetoTrace.d("AdModule", "dot success");
    }

    @Override
    public void onDotFail() {
        LetoTrace.d("AdModule", "dot fail");
    }


    /**
     * 加载下一广告
     */
    public void loadNextAd() {
        // 从广告策略中找出下一个可用的 banner 广告配置
        AdManager adManager = AdManager.getInstance();
        // Any failure to find a config leaves config null, and the method ends in
        // showErrorAndReset.
        MgcAdNewPolicy adPolicy = adManager.adPolicy;
        AdConfig config = null;
        if (adPolicy != null) {
            List<MgcAdNewPolicy.AdStragtegy> strategies = adPolicy.getAdstrategyinfo();
            if (strategies != null && strategies.size() != 0) {
                // An adIndex of -1 or one past the end restarts the search at 0. With 3
                // strategies, adIndex 1 starts at 1, while adIndex 5 or -1 starts at 0.
                int index = (adManager.adIndex != -1 && adManager.adIndex < strategies.size()) ? adManager.adIndex : 0;
                boolean found = false;
                for (; index < strategies.size(); index++) {
                    MgcAdNewPolicy.AdStragtegy strategy = strategies.get(index);
                    String name = strategy.getName();
                    // 积分墙类策略不用于 banner
                    if (strategy.getName().equalsIgnoreCase("tm")
                            || strategy.getName().equalsIgnoreCase("integralwall")
                            || strategy.getName().equalsIgnoreCase("integralwallmix")
                            || strategy.getName().equalsIgnoreCase("mgcintegralwall")
                            || strategy.getName().equalsIgnoreCase("mgcintegralwallmix")) {
                        continue;
                    }
                    // When adClassMappings is non-null, a strategy whose jointype is not 2 needs a
                    // non-empty name that is a key in the mappings, or it is skipped.
                    if (strategy.getJointype() != 2 && adManager.adClassMappings != null
                            && (TextUtils.isEmpty(name) || !adManager.adClassMappings.containsKey(name))) {
                        continue;
                    }
                    List<MgcAdNewPolicy.AdStragtegy.Ads> ads = strategy.getAds();
                    if (ads != null && hasBannerToShow(ads)) {
                        config = AdManager.toAdConfig(strategy);
                        // Storing the chosen index lets advanceAdIndex move past it when this
                        // strategy fails.
                        adManager.adIndex = index;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // -1 marks that no strategy matched, so the next search starts again at 0.
                    adManager.adIndex = -1;
                }
            }
        }
        // 开始加载广告
        if (config != null) {
            // Type 1 loads through a third-party SDK view; a view that cannot be made fails as
            // its load would. Type 2 fetches the ad over HTTP and reports through
            // BannerLoadCallback. Other types only log.
            if (config.type == 1) {
                // 第3方 sdk 加载广告
                if (!createAndLoadAd(config)) {
                    // Routing the failure through the listener gives it the same advance-or-reset
                    // handling as a failed SDK load.
                    adListener.onFailed("failed to create banner ad");
                }
            } else if (config.type == 2) {
                // 自建官广
                if (config == null) {
                    showErrorAndReset();
                    return;
                }

                // The request statistic is logged before the HTTP request is sent, whatever the
                // result.
                AdInfo reportBody = new AdInfo();
                reportBody.setAd_type(0);
                reportBody.setApp_id(appConfig.getAppId());
                reportBody.setChannel_id(BaseAppUtil.getChannelID(mContext));
                reportBody.setMobile(LoginManager.getMobile(mContext));
                reportBody.setOrigin(config.id);
                GameStatisticManager.statisticGameLog(mContext, appConfig.getAppId(),
                        StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), appConfig.getScene(),
                        appConfig.getClientKey(), 0, 0, "", appConfig.getPackageType(),
                        appConfig.getMgcGameVersion(), new Gson().toJson(reportBody), appConfig.getCompact(), 0, null);

                Context context = mContext;
                // The callback keeps config, so its success path can use the chosen strategy.
                IAdCallback l = new BannerLoadCallback(this, config);
                String sdkadplatform = config.getPlatform();
                // A platform other than adview or yike sends no request and fails at once.
                if ("adview".equalsIgnoreCase(sdkadplatform)) {
                    AdViewRequests.requestBanner(context, config.getApp_id(), config.getBanner_pos_id(), l);
                } else if ("yike".equalsIgnoreCase(sdkadplatform)) {
                    YikeAdRequests.requestBannerAd(context, config, l);

                } else {
                    l.onFail(1004, "unsupported platform");
                }
            } else {
                LetoTrace.w("JsApi", "unknow ad config");
            }
        } else {
            showErrorAndReset();
        }
    }

    /**
     * 判断策略中第一个可用的 banner 广告是否在允许展示的时段内
     */
    private static boolean hasBannerToShow(List<MgcAdNewPolicy.AdStragtegy.Ads> ads) {
        // Only ads of type 0 are considered, and the first such ad decides the result. If its
        // first_show_num is 0, the search stops with false even when later ads would pass. An
        // empty time array means any hour, so that ad passes. An ad outside its show window is
        // skipped, and the next type 0 ad is tried.
        for (MgcAdNewPolicy.AdStragtegy.Ads ad : ads) {
            if (ad.getType() != 0) {
                continue;
            }
            if (ad.getFirst_show_num() == 0) {
                return false;
            }
            int[][] showTimes = ad.getFirst_show_time();
            if (showTimes.length > 0 && !isInShowTime(showTimes)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * 当前小时是否落在任一时段内：单值表示从该小时起，两个值表示 [开始, 结束)
     */
    private static boolean isInShowTime(int[][] showTimes) {
        // The hour comes from TimeUtil.getHour. A range {9} matches hours 9 to 23. A range {9, 12}
        // matches 9, 10 and 11 but not 12. Ranges of any other length never match, and an empty
        // array gives false.
        for (int[] range : showTimes) {
            if (range.length == 1) {
                if (Integer.parseInt(TimeUtil.getHour()) >= range[0]) {
                    return true;
                }
            } else if (range.length == 2) {
                int hour = Integer.parseInt(TimeUtil.getHour());
                if (hour >= range[0] && hour < range[1]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 创建并加载第三方 sdk 的 banner 广告
     *
     * @param config 广告来源
     * @return 标识是否加载成功
     */
    private boolean createAndLoadAd(AdConfig config) {
        try {
            if (config != null) {
                // The previous SDK view is destroyed first, so only one view is tied to
                // adContainer at a time.
                if (bannerAd != null) {
                    bannerAd.destroy();
                    bannerAd = null;
                }

                AdManager adManager = AdManager.getInstance();
                // The cast throws if mContext is not an Activity. The catch below then turns that
                // into false, and loadNextAd reports it through onFailed.
                bannerAd = adManager.createBannerAd(
                        config != null ? config.getPlatform() : null,
                        (Activity) mContext, adContainer,
                        config != null ? config.getApp_id() : "",
                        config != null ? config.getBanner_pos_id() : "",
                        orientation,
                        adListener);
                if (bannerAd != null) {

                    AdInfo reportBody = new AdInfo();
                    reportBody.setAd_type(0);
                    reportBody.setApp_id(appConfig.getAppId());
                    reportBody.setChannel_id(BaseAppUtil.getChannelID(mContext));
                    reportBody.setMobile(LoginManager.getMobile(mContext));
                    reportBody.setOrigin(config.id);
                    GameStatisticManager.statisticGameLog(mContext, appConfig.getAppId(),
                            StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), appConfig.getScene(),
                            appConfig.getClientKey(), 0, 0, "", appConfig.getPackageType(),
                            appConfig.getMgcGameVersion(), new Gson().toJson(reportBody), appConfig.getCompact(), 0, null);

                    // An existing bean is reused, and its identity fields are overwritten for the
                    // new strategy.
                    if (adBean == null) {
                        adBean = new MgcAdBean();
                    }
                    // finalAdFrom 2 is the value BannerAdListener checks before it sends exposure
                    // and click reports.
                    adBean.finalAdFrom = 2;
                    adBean.appId = config.app_id;
                    adBean.posId = config.banner_pos_id;
                    // buildDotUrls reads adBean.appId and posId, so it must run after they are
                    // set.
                    buildDotUrls(config.id);
                    if (bannerAd != null) {
                        bannerAd.load();
                        // true is returned only after load() has been called. A null view or any
                        // exception returns false.
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // Any exception leaves the report URLs as they were, which may be null. The listener then
    // skips the own-server report.
    void buildDotUrls(int origin) {
        try {
            String channelId = BaseAppUtil.getChannelID(mContext);
            MgcAdDotRequestBean body = new MgcAdDotRequestBean();

            body.ad_app_id = adBean.appId;
            body.ad_posId = adBean.posId;
            body.pt = 0;
            body.gameid = (appConfig != null ? appConfig.getAppId() : "");
            body.pack = mContext.getPackageName();

            body.gameagentid = channelId;
            body.origin = origin;
            body.mobile = LoginManager.getUserId(mContext);
            ThirdUser thirdUser = GameUtil.getThirdUserInfo(mContext);
            if (thirdUser != null) {
                body.guid = thirdUser.getGuid();
            }

            String androidID = DeviceInfo.getAndroidID(mContext);
            // code joins the Android ID and the current milliseconds, as in
            // "<androidId>_<millis>", so each build gets a fresh value.
            body.code = androidID + "_" + String.valueOf(System.currentTimeMillis());
            body.macid = MacUtil.getMacAddress(mContext);
            body.androidid = androidID;
            body.ua = DeviceInfo.getUserAgent(mContext);

            body.imei = DeviceInfo.getIMEI(mContext);
            body.device_id = DeviceInfo.getAndroidID(mContext);
            body.mac = MacUtil.getMacAddress(mContext);
            body.network = NetUtil.getNetworkType(mContext);
            body.userua = DeviceInfo.getUserAgent(mContext);
            body.local_ip = DeviceInfo.getIPAddress(mContext);

            // The same body is serialized twice and differs only in ad_op: 1 for the show URL and
            // 2 for the click URL. Each copy is turned into JSON, encoded with EncodeUtil,
            // URL-encoded and sent as the mgc parameter.
            body.ad_op = 1;
            String showUrl = SdkApi.getMgcAdShowDot() + "?mgc=" + URLEncoder.encode(EncodeUtil.encode(new Gson().toJson(body).getBytes()), "utf-8");
            body.ad_op = 2;
            String clickUrl = SdkApi.getMgcAdClickDot() + "?mgc=" + URLEncoder.encode(EncodeUtil.encode(new Gson().toJson(body).getBytes()), "utf-8");
            adBean.mgcExposeReportUrl = showUrl;
            adBean.mgcClickReportUrl = clickUrl;
        } catch (Exception ignored) {
        }
    }
}
