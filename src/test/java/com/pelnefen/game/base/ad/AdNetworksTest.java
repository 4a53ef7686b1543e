/*
 * Tests the HTTP ad requests of AdViewRequests, YikeAdRequests and AdRequests against StubServer
 * routes, and the integral-wall reports of IntegralTaskReportManager. One shared callback gathers
 * every delivered ad into ads and every failure into failures as "code message" text, so each test
 * requests, settles and then reads the lists. config(name) builds an AdConfig for a named strategy
 * of the default AdRoutes.policy through AdManager.toAdConfig.
 */
package com.pelnefen.game.base.ad;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mironex.goodearnmajor.AppHost;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.MgcAdNewPolicy;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.net.AdRequests;
import com.pelnefen.game.base.ad.net.AdViewRequests;
import com.pelnefen.game.base.ad.net.IAdCallback;
import com.pelnefen.game.base.ad.net.YikeAdRequests;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.pelnefen.game.base.statistic.IntegralTaskReportManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.AdRoutes;
import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ad networks the SDK asks over HTTP, what their ads become, and the integral-wall reports. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<MgcAdBean> ads = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private final IAdCallback callback = new IAdCallback() {
        @Override
        public void onSuccess(List<MgcAdBean> list) {
            // Both lists are guarded by the same lock, the ads list, so success and failure
            // callbacks add under one monitor.
            synchronized (ads) {
                ads.addAll(list);
            }
        }

        @Override
        public void onFail(int code, String msg) {
            synchronized (ads) {
                failures.add(code + " " + msg);
            }
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AdConfig config(String name) {
        // The policy JSON is parsed again on each call, so every test gets its own config objects;
        // an unknown name throws instead of returning null.
        MgcAdNewPolicy policy = new Gson().fromJson(AdRoutes.policy, MgcAdNewPolicy.class);
        for (MgcAdNewPolicy.AdStragtegy strategy : policy.getAdstrategyinfo()) {
            if (strategy.getName().equals(name)) {
                return AdManager.toAdConfig(strategy);
            }
        }
        throw new IllegalArgumentException(name);
    }

    @Test
    public void adViewGivesAVideoAdWithItsTrackersAndEndCardAndABannerAndRefusesAnUnknownPosition() {
        AdConfig adview = config("adview");
        AdViewRequests.requestVideo(app, adview.getApp_id(), adview.getVideo_pos_id(), callback);
        host.settle();
        MgcAdBean video = ads.get(0);
        assertEquals(5, video.adType);
        assertEquals(2, video.adActionType);
        assertEquals(AdRoutes.APP_PACKAGE, video.dappPkgName);
        assertTrue(video.video.videourl.endsWith("/ad/media/video.mp4"));
        assertEquals(15, video.video.duration);
        assertEquals(3, video.video.playPercentage.size());
        assertEquals(0.5, video.video.playPercentage.get(1).checkpoint, 0);
        assertEquals("立即下载", video.video.ext.endbutton);
        assertEquals(8, video.video.ext.endrating);
        // Expose trackers are keyed by the string "0", and that entry holds the single show
        // tracker.
        assertEquals("[http://track.ad.example/t?e=show]", video.exposeReportUrls.get("0").toString());
        assertTrue(AdRoutes.adRequests.contains("adview video"));

        ads.clear();
        AdViewRequests.requestBanner(app, adview.getApp_id(), adview.getBanner_pos_id(), callback);
        host.settle();
        assertEquals(0, ads.get(0).adType);
        assertTrue(ads.get(0).adPictureUrls.get(0).endsWith("banner.png"));
        // Clearing ads before the banner request is what lets size 1 prove that exactly one banner
        // was returned.
        assertEquals(1, ads.size());

        // An empty position id gets no ad and the callback reports failure 1004.
        AdViewRequests.requestVideo(app, adview.getApp_id(), "", callback);
        host.settle();
        assertEquals("[1004 无合适广告]", failures.toString());
    }

    @Test
    public void yikeAnswersAVideoAndABannerRequestAndAnEmptyReplyFails() {
        AdConfig yike = config("yike");
        YikeAdRequests.requestVideoAd(app, yike, callback);
        YikeAdRequests.requestBannerAd(app, yike, callback);
        host.settle();
        assertEquals(2, ads.size());
        // Both requests are settled together, so the order of the two replies is not fixed; the
        // video ad is told apart by its non-null video field.
        MgcAdBean video = ads.get(0).video != null ? ads.get(0) : ads.get(1);
        MgcAdBean banner = ads.get(0).video != null ? ads.get(1) : ads.get(0);
        assertEquals("yk-yike-video", video.adId);
        assertEquals(6, video.adType);
        assertEquals("[http://track.ad.example/t?e=loaded]", video.video.loadedtrackers.toString());
        assertEquals("[http://track.ad.example/t?e=mid]", video.video.playPercentage.get(1).trackers.toString());
        assertEquals("yk-yike-banner", banner.adId);

        // An empty reply body from the yike route is reported as failure 1005 rather than as an
        // empty ad list.
        server.route("api.yike.example/ad/request", r -> "");
        YikeAdRequests.requestVideoAd(app, yike, callback);
        host.settle();
        assertEquals("[1005 yike ad invalid repsonse]", failures.toString());
    }

    @Test
    public void theDefaultVideoAndTheIntegralWallTasksComeFromTheSdkServer() {
        AdRequests.requestDefaultVideo(app, callback);
        host.settle();
        assertEquals("default-1", ads.get(0).adId);
        assertEquals(1, ads.get(0).video.xmltype);
        // The default video arrives as VAST XML, marked by xmltype 1, rather than as a direct
        // video url.
        assertTrue(ads.get(0).video.vastxml.contains("<MediaFile"));

        ads.clear();
        AdRequests.requestIntegralWallTasks(app, callback);
        host.settle();
        MgcAdBean task = ads.get(0);
        assertEquals(5, task.adType);
        assertEquals(2, task.adActionType);
        assertEquals(AdRoutes.APP_PACKAGE, task.dappPkgName);
        assertTrue(task.alternateClickUrl.endsWith("adapp.apk"));
        // The task's download link serves both as the alternate click url and as the end card's
        // button url.
        assertEquals(task.alternateClickUrl, task.video.ext.endbuttonurl);
        assertEquals("[]", failures.toString());
    }

    @Test
    public void integralWallStepsAreReportedWithTheirTaskAndApp() {
        IntegralTaskReportManager.sendDownloadStart(app, "ckey-1", "1001", 3, new IntegralWallInfo("广告应用", AdRoutes.APP_PACKAGE, 0), 9);
        // settle runs between the two reports, so the statistic logs arrive in call order: index 0
        // is the download start and index 1 the video click.
        host.settle();
        IntegralTaskReportManager.sendVideoClick(app, "ckey-1", "1001", 2);
        host.settle();
        JsonObject start = new Gson().fromJson(SdkRoutes.statisticLogs.get(0), JsonObject.class);
        assertEquals(47, start.get("login_type").getAsInt());
        assertEquals(3, start.get("integralwall_type").getAsInt());
        assertEquals(9, start.get("integralwall_from").getAsInt());
        // The app's name and package given in IntegralWallInfo travel inside the integralwall_info
        // object of the report.
        assertEquals(AdRoutes.APP_PACKAGE, start.getAsJsonObject("integralwall_info").get("packagename").getAsString());
        assertEquals(52, new Gson().fromJson(SdkRoutes.statisticLogs.get(1), JsonObject.class).get("login_type").getAsInt());
    }
}
