/*
 * Tests AdManager's start-up, which loads the ad policy from AdRoutes through the StubServer and
 * falls back to the saved active config when the server fails. They also cover how selectAdConfig
 * walks the strategies and how showing an ad spends first_show_num, with the changed policy
 * written back through AdControl. forgetAdSdk runs before and after every test, clearing the
 * static manager instance and AdControl's preference handle so that each init behaves like the
 * first in a new process. Tests change what the server returns by assigning the static
 * AdRoutes.policy.
 */
package com.pelnefen.game.base.ad;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mironex.goodearnmajor.AppHost;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.MgcAdNewPolicy;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.net.IAdCallback;
import com.pelnefen.game.base.db.AdControl;
import com.vallavan.lib.leto.utils.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.AdRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The ad SDK's start, its policy from the server and how it picks a strategy and spends shows. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        forgetAdSdk();
    }

    @After
    public void tearDown() throws Exception {
        forgetAdSdk();
        server.stop();
    }

    /** A new process: no ad manager and no open ad store yet. */
    static void forgetAdSdk() throws Exception {
        // init creates a manager only when none exists, so clearing the instance forces the next
        // init to fetch again.
        AdManager.instance = null;
        // mAdSharePreference is a private static field, so reflection is needed, and set(null,
        // null) works because no instance is involved.
        Field store = AdControl.class.getDeclaredField("mAdSharePreference");
        store.setAccessible(true);
        store.set(null, null);
    }

    @Test
    public void initLoadsThePolicyAndTheNextStartServesTheSavedOneWhenTheServerFails() throws Exception {
        // The policy is fetched asynchronously, so settle must run before loaded and the selected
        // config can be checked.
        AdManager.init(app);
        host.settle();
        AdManager manager = AdManager.getInstance();
        assertTrue(manager.loaded);
        AdConfig config = manager.selectAdConfig(false);
        assertEquals("yike", config.getPlatform());
        assertEquals(2, config.type);
        assertEquals("yike-video", config.getVideo_pos_id());
        assertEquals("yike-video-token", config.videoToken);
        assertEquals("yike-banner", config.getBanner_pos_id());
        assertEquals(AdRoutes.YIKE_URL, config.url);
        assertEquals(2, config.getSkipVideoNum());
        assertEquals(50, config.getTask_success_coins());
        // Spending one video show lowers the strategy's first_show_num and saves the whole policy
        // as the active config, where the 9 can be read back.
        manager.consumeVideoFirstShow();
        assertTrue(AdControl.getActiveAdConfig().contains("\"first_show_num\":9"));

        // With no policy to serve, the server request fails, so the fresh manager stays not loaded
        // but uses the saved active config, in which the spent show is still recorded as 9.
        AdRoutes.policy = null;
        forgetAdSdk();
        AdManager.init(app);
        host.settle();
        manager = AdManager.getInstance();
        assertFalse(manager.loaded);
        assertEquals(9, manager.adPolicy.getAdstrategyinfo().get(0).getAds().get(0).getFirst_show_num());

        AdRoutes.policy = AdRoutes.policy(AdRoutes.strategy(7, "adview", 2, "adview-app"));
        // The first call finds nothing loaded and returns false while starting a new fetch; after
        // settle the fetched "adview" policy has replaced the saved one and the call returns true.
        assertFalse(manager.ensureLoaded());
        host.settle();
        assertTrue(manager.ensureLoaded());
        assertEquals("adview", manager.adPolicy.getAdstrategyinfo().get(0).getName());
    }

    @Test
    public void aStrategyNeedsAVideoWithShowsLeftInItsHoursAndAMappingForItsPlatform() throws Exception {
        AdManager.init(app);
        host.settle();
        AdManager manager = AdManager.getInstance();
        int hour = Integer.parseInt(TimeUtil.getHour());
        int other = (hour + 1) % 24;
        // Strategy 1 has no video shows left, and strategy 2 has shows only in the next hour;
        // (hour + 1) % 24 makes that hour 0 when the current hour is 23. Strategy 6 has shows in
        // the current hour.
        manager.adPolicy = new Gson().fromJson(AdRoutes.policy(
                video(AdRoutes.strategy(1, "adview", 2, "a"), 0, "[]"),
                video(AdRoutes.strategy(2, "yike", 2, ""), 5, "[[" + other + "," + (other + 1) + "]]"),
                AdRoutes.strategy(3, "gdt", 1, "g"),
                AdRoutes.strategy(4, "tm", 4, ""),
                AdRoutes.strategy(5, "mgcintegralwall", 7, ""),
                video(AdRoutes.strategy(6, "yike", 2, ""), 5, "[[" + hour + "]]")), MgcAdNewPolicy.class);

        manager.strategyIndex = 0;
        // Starting from index 0, a video request passes over ids 1 to 4 and takes id 5 at index 4,
        // and the chosen position is kept in strategyIndex.
        assertEquals(5, manager.selectAdConfig(false).id);
        assertEquals(4, manager.strategyIndex);
        // a banner request skips the download and integral-wall strategies
        assertEquals(6, manager.selectAdConfig(true).id);
        manager.strategyIndex = 0;
        // From index 0, a banner request likewise passes over every strategy up to id 6.
        assertEquals(6, manager.selectAdConfig(true).id);

        // Pointing both indexes at the integral-wall strategy makes the consume calls act on its
        // video ad at ads[0] and its banner ad at ads[1].
        manager.strategyIndex = 4;
        manager.consumeVideoFirstShow();
        assertEquals(9, manager.adPolicy.getAdstrategyinfo().get(4).getAds().get(0).getFirst_show_num());
        manager.adIndex = 4;
        manager.consumeBannerFirstShow();
        assertEquals(9, manager.adPolicy.getAdstrategyinfo().get(4).getAds().get(1).getFirst_show_num());
        assertTrue(AdControl.getActiveAdConfig().contains("mgcintegralwall"));
        assertFalse(manager.advanceAdIndex());
        assertTrue(manager.advanceAdIndex());
        assertEquals(5, manager.adIndex);
    }

    @Test
    public void theOnlyStrategysVideoShowsAreSpentAndSaved() {
        // With a single strategy there is nothing to skip, so selection picks id 1 and the spent
        // show is saved right away.
        AdRoutes.policy = AdRoutes.policy(AdRoutes.strategy(1, "yike", 2, ""));
        AdManager.init(app);
        host.settle();
        AdManager manager = AdManager.getInstance();
        assertEquals(1, manager.selectAdConfig(false).id);
        manager.consumeVideoFirstShow();
        assertEquals(9, manager.adPolicy.getAdstrategyinfo().get(0).getAds().get(0).getFirst_show_num());
        assertTrue(AdControl.getActiveAdConfig().contains("\"first_show_num\":9"));
    }

    @Test
    public void withoutPlatformClassesNothingIsMappedAndTheTmCallsFailAsUnsupported() {
        AdManager.init(app);
        host.settle();
        AdManager manager = AdManager.getInstance();
        // No ad platform classes exist on the test classpath, so there are no mappings; platform
        // init returns false and ad creation returns null.
        assertTrue(manager.adClassMappings.isEmpty());
        assertFalse(manager.initAdWithContext("gdt", app, new AdConfig()));
        assertNull(manager.createVideoAd("toutiao", null, null, "1", "2", 1, null));
        assertNull(manager.createBannerAd("tm", null, null, "1", "2", 1, null));
        final List<String> failures = new ArrayList<>();
        IAdCallback callback = new IAdCallback() {
            @Override
            public void onSuccess(List<MgcAdBean> ads) {
                failures.add("success");
            }

            @Override
            public void onFail(int code, String msg) {
                failures.add(code + " " + msg);
            }
        };
        manager.loadTmDownloadAd(app, callback);
        manager.loadTmDownloadAppList(app, callback);
        // Both tm loads fail through the callback before any settle, so the failure is reported
        // synchronously with code -1.
        assertEquals("[-1 unsupport, -1 unsupport]", failures.toString());
        assertEquals(0, manager.getTmTaskSize(app));
    }

    /** The strategy's video ad with this many shows left and these hours. */
    static JsonObject video(JsonObject strategy, int shows, String hours) {
        // ads[0] is the strategy's video ad; it is changed in place and the same strategy object
        // is returned so calls can nest inside AdRoutes.policy(...).
        JsonObject ad = strategy.getAsJsonArray("ads").get(0).getAsJsonObject();
        ad.addProperty("first_show_num", shows);
        ad.add("first_show_time", new Gson().fromJson(hours, JsonArray.class));
        return strategy;
    }
}
