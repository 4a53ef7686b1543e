/*
 * Runs a game's rewarded video through the integral-wall task screen under Robolectric, against a
 * fresh StubServer for each test. Each test sets AdRoutes.policy before open() builds and opens
 * the AdGame. It then drives the host with commands such as tap, install, wait and network, and
 * checks five things: the screen text, the integral-wall statistics that reports() pulls from
 * SdkRoutes.statisticLogs, the game's events, the skip-ad count in LoginControl and the first
 * user's coins. tearDown closes the game before it stops the server, so every test must call
 * open().
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mironex.goodearnmajor.AppHost;
import com.pelnefen.game.base.db.LoginControl;
import com.vallavan.lib.leto.main.IntegralDownloadTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.AdRoutes;
import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A game's rewarded video served by the integral wall: install an app instead, or watch a video instead. */
@RunWith(RobolectricTestRunner.class)
public class IntegralWallTaskTest {
    private StubServer server;
    /**
     * Assigned only in open(). tearDown dereferences it, so a test that never calls open() fails
     * there with a NullPointerException.
     */
    private AdGame game;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        // The game is closed while the server is still up, and the server is stopped only after
        // that.
        game.close();
        server.stop();
    }

    /**
     * Every test assigns AdRoutes.policy before calling this, so the game is opened with that
     * test's policy already in place.
     */
    private void open() throws Exception {
        game = new AdGame("yike");
        // Kept in its own field so the tests can issue host commands and read the screen without
        // going through game each time.
        host = game.host;
        game.open();
    }

    /** The integral-wall reports received, by their login_type. */
    static List<Integer> reports() {
        // Collects the values in log order. The install and open reports can arrive in either
        // order, which is why the main test sorts them.
        List<Integer> types = new ArrayList<>();
        for (String log : SdkRoutes.statisticLogs) {
            // Each log is parsed on its own. Entries without integralwall_type are skipped, so
            // other statistics never reach the list.
            JsonObject json = new Gson().fromJson(log, JsonObject.class);
            if (json.has("integralwall_type")) {
                types.add(json.get("login_type").getAsInt());
            }
        }
        return types;
    }

    /**
     * Sorts the list in place and returns that same list, so the caller's list is changed as well.
     */
    static List<Integer> sorted(List<Integer> list) {
        Collections.sort(list);
        return list;
    }

    @Test
    public void theTaskAppIsDownloadedInstalledOpenedAndItsRewardSkipsVideosAndAddsCoins() throws Exception {
        AdRoutes.policy = AdRoutes.policy(AdRoutes.strategy(3, "mgcintegralwall", 7, ""));
        open();
        // Puts the host on mobile data, so tapping the download brings up the non-WIFI
        // confirmation that is checked next.
        host.command("network mobile");
        game.call("RewardedVideoAd_show");
        assertTrue(host.current() instanceof IntegralDownloadTaskActivity);
        String task = host.screen();
        assertTrue(task, task.contains("app_name TextView \"广告应用\"") && task.contains("btn_download TextView \"立即下载领取奖励\"")
                && task.contains("免2次视频广告") && task.contains("watch_video"));

        host.command("tap donwloadLayout");
        assertTrue(host.screen().contains("您现在处于非WIFI环境下"));
        host.command("tap 确定");
        assertTrue(host.screen().contains("btn_download TextView \"安装\""));
        // Once the ad's package is installed, the task button changes from install to open.
        host.command("install " + AdRoutes.APP_PACKAGE);
        assertTrue(host.screen().contains("btn_download TextView \"打开\""));
        host.command("wait 1");
        host.command("tap 打开");
        Activity screen = host.current();
        // The screen that is current after opening the app is paused, then resumed after more than
        // five seconds of real time. Thread.sleep blocks the test thread, so this time really
        // passes. Only after the resume does the claim-reward button appear.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        Thread.sleep(5100);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        host.settle();
        assertTrue(host.screen().contains("btn_download TextView \"领取奖励\""));
        host.command("wait 1");
        host.command("tap 领取奖励");
        assertTrue(host.screen().contains("恭喜你获得免2次广告的奖励， 并获得50金币"));
        host.command("tap 确定");

        // Claiming the reward and confirming it returns control to the game's own activity.
        assertTrue(host.current() == game.activity);
        // install (49) and open (50) are reported together, so their order varies
        assertEquals(Arrays.asList(46, 47, 48, 49, 50, 50), sorted(reports()));
        assertTrue(game.events.containsAll(Arrays.asList("onAppRewardedVideoAdClose", "onAppEnterForeground", "onAppShow")));
        // The task earned two skips, matching the two free videos offered on the task screen.
        assertEquals(2, LoginControl.getSkipAdNum());
        assertEquals(50, SdkRoutes.users.get(0).coins);

        // The current number of events is saved, so the first event added by the second show can
        // be picked out by index.
        int events = game.events.size();
        // With a skip in hand, the second show answers ok and fires the close event straight away.
        // It also uses up one skip, taking the count from 2 to 1.
        assertEquals("RewardedVideoAd_show:ok", game.call("RewardedVideoAd_show").getString("errMsg"));
        assertEquals("onAppRewardedVideoAdClose", game.events.get(events));
        assertEquals(1, LoginControl.getSkipAdNum());
    }

    /** Opens the task and starts downloading its app over mobile data; the screen once that is over. */
    private String downloadTheTasksApp() throws Exception {
        // Unlike the main test, this sends no network command. It still taps the download area and
        // then the confirmation, and returns the screen as it stands afterwards.
        AdRoutes.policy = AdRoutes.policy(AdRoutes.strategy(3, "mgcintegralwall", 7, ""));
        open();
        game.call("RewardedVideoAd_show");
        host.command("tap donwloadLayout");
        host.command("tap 确定");
        return host.screen();
    }

    @Test
    public void aDownloadTheServerRefusesIsOfferedAgainNotForInstall() throws Exception {
        // The handler returns null for the app's path, so the download fails. The button then
        // offers to download again instead of offering to install.
        server.route("sdk.vendor.example/ad/media/adapp.apk", r -> null);
        String screen = downloadTheTasksApp();
        assertTrue(screen, screen.contains("btn_download TextView \"重新下载\""));
    }

    @Test
    public void anAppSentWithoutALengthIsOfferedForInstallOnceItIsIn() throws Exception {
        // The app is served with no length. The download must still finish and offer the install.
        server.unsized.add("/ad/media/adapp.apk");
        String screen = downloadTheTasksApp();
        assertTrue(screen, screen.contains("btn_download TextView \"安装\""));
    }

    @Test
    public void watchingAVideoInsteadEndsTheTaskWithTheVideosReward() throws Exception {
        // A second strategy is added, so the watch_video choice has a yike video to fall back on.
        AdRoutes.policy = AdRoutes.policy(AdRoutes.strategy(3, "mgcintegralwall", 7, ""), AdRoutes.strategy(1, "yike", 2, ""));
        open();
        game.call("RewardedVideoAd_show");
        assertTrue(host.current() instanceof IntegralDownloadTaskActivity);
        host.command("tap watch_video");
        assertTrue(host.screen().contains("\"一刻广告\""));
        // The integral-wall request comes first, and the yike video is requested only after the
        // user chooses to watch.
        assertEquals("[integralwall, yike video]", AdRoutes.adRequests.toString());
        host.command("wait 16");
        host.command("tap iv_close");
        host.command("tap 关闭");

        assertTrue(host.current() == game.activity);
        assertEquals("[complete yike 1001]", game.rewards.toString());
        assertEquals(AdRoutes.VIDEO_COINS, SdkRoutes.users.get(0).coins);
        // Only two reports are expected here, in this exact order, so the list is compared without
        // sorting.
        assertEquals(Arrays.asList(46, 52), reports());
        assertTrue(game.events.containsAll(Arrays.asList("onAppRewardedVideoAdClose", "onAppEnterForeground", "onAppShow")));
        // Watching the video instead of doing the task earns no skip.
        assertEquals(0, LoginControl.getSkipAdNum());
    }

    @Test
    public void leavingTheTaskClosesTheAdWithoutReward() throws Exception {
        AdRoutes.policy = AdRoutes.policy(AdRoutes.strategy(3, "mgcintegralwall", 7, ""));
        open();
        game.call("RewardedVideoAd_show");
        // Leaving from the task screen closes the ad, yet the game still hears the close,
        // foreground and show events.
        host.command("tap 返回");
        assertTrue(host.current() == game.activity);
        assertTrue(game.events.containsAll(Arrays.asList("onAppRewardedVideoAdClose", "onAppEnterForeground", "onAppShow")));
        assertEquals(0, LoginControl.getSkipAdNum());
        assertEquals(0, SdkRoutes.users.get(0).coins);
    }
}
