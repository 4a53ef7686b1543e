/*
 * End-to-end Robolectric tests of launching a game against the stub server. They cover opening
 * through FunctionActivity, downloading and unpacking the package, the download screen's error
 * dialogs, the channel black list, the page load timeouts and the container interceptor.
 * GameScreen drives each launch and reads what the page was sent from the RecordingWebView shadow.
 * AppHost runs queued work and renders the screen as text for commands like "tap cancel". Each
 * test gets a fresh server and city, and tearDown clears the interceptor on the shared Leto
 * instance so it cannot reach later tests.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.util.StorageUtil;
import com.vallavan.lib.leto.GameLauncher;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoScene;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launching a game: details, package download and unzip, the game screen and its page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class GameLaunchTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final GameScreen game = new GameScreen(host);

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // A city where channel 100001 is not black-listed, so games open normally.
        SdkRoutes.city = "上海市";
    }

    @After
    public void tearDown() {
        Leto.getInstance().setLetoContainerInterceptor(null);
        server.stop();
    }

    @Test
    public void launchesAGameThroughDownloadAndUnzipToItsPageWhichCallsTheBridge() throws Exception {
        LetoActivity activity = game.open("1001");

        File page = new File(StorageUtil.getMiniAppSourceDir(activity, "1001"), "index.html");
        assertEquals(page.toURI().toString().replace("file:/", "file:///"), game.web().getLastLoadedUrl());
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("消消乐 1.0.2"));
        // The shared framework is unpacked along with the game's own package.
        assertTrue(StorageUtil.isFrameworkExists(activity));
        assertEquals("消消乐", ((TextView) activity.findViewById(R.id.tv_game_name)).getText().toString());
        // The loading panel stays up until the page reports that it finished.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_panel).getVisibility());

        game.pageLoads();
        assertEquals(View.GONE, activity.findViewById(R.id.loading_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_splash).getVisibility());
        // onAppShow is sent once the page loads and carries the launch scene; events returns only
        // the data argument of each send.
        assertEquals(LetoScene.DEFAULT.getValue(), new JSONObject(game.events("onAppShow").get(0)).getInt("scene"));

        // call waits until the callback for this call's id appears among the evaluated scripts, so
        // the answer belongs to this call.
        JSONObject answer = game.call("getSetting", "{}");
        assertEquals("getSetting:ok", answer.getString("errMsg"));
        assertTrue(answer.getJSONObject("authSetting").getBoolean("scope.userInfo"));

        // the pull-down gesture's outcome: SwipeRefreshLayout calls its listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // A single refresh sends onPullDownRefresh exactly once, with empty data.
        assertEquals("[{}]", game.events("onPullDownRefresh").toString());
    }

    @Test
    public void aPackageSentWithoutALengthOpensTheGameOnceItIsIn() throws Exception {
        // The server sends this path without a Content-Length, so the download must read until the
        // stream ends.
        server.unsized.add("/game/1001.zip");
        LetoActivity activity = game.open("1001");

        File page = new File(StorageUtil.getMiniAppSourceDir(activity, "1001"), "index.html");
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("消消乐 1.0.2"));
    }

    /** Launches a game with this package, from a screen of the app or else (null) as a task of its own. */
    private Activity launchWithPackage(Activity screen, String packageUrl) {
        // The package URL is spliced into the JSON unescaped, so it must not contain quotes.
        GameModel model = new Gson().fromJson("{\"id\":1005,\"name\":\"飞机大战\",\"version\":\"1.1.1\",\"packageurl\":\""
                + packageUrl + "\"}", GameModel.class);
        GameLauncher.launchGame(screen == null ? RuntimeEnvironment.getApplication() : screen, "", "1005", model, LetoScene.GAME, "1", null);
        // Waits for the download screen to show its message dialog; the failure that triggers it
        // comes from threads that settle does not wait for.
        game.settleUntil(() -> host.current() instanceof LetoDownloadActivity && host.screen().contains("message TextView"));
        return host.current();
    }

    private String text(String name) {
        Activity activity = host.current();
        // Looks the string up by resource name in the current activity's package, so the check
        // follows whatever text the resources hold.
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    @Test
    public void aMissingPackageAsksToRetryOrCancelAndCancelLeaves() {
        // An app screen to launch from, which must be current again after cancel.
        Activity from = host.launch(new Intent(RuntimeEnvironment.getApplication(), LockScreenActivity.class));
        Activity download = launchWithPackage(from, "https://sdk.vendor.example/game/none.zip");

        assertTrue(download instanceof LetoDownloadActivity);
        String screen = host.screen();
        // The screen text is passed as the assertion message so a failure shows what was
        // displayed.
        assertTrue(screen, screen.contains(text("leto_error_jump_game_not_exist")));
        assertTrue(screen, screen.contains("cancel TextView \"" + text("cancel") + "\""));
        host.command("tap cancel");
        assertTrue(download.isFinishing());
        assertTrue(host.current() == from);
    }

    @Test
    public void aDamagedPackageOfAGameLaunchedOnItsOwnIsReportedWithRetryOnly() {
        Activity download = launchWithPackage(null, "https://sdk.vendor.example/game/broken.zip");

        String screen = host.screen();
        assertTrue(screen, screen.contains(text("leto_error_zip_damaged")));
        // Launched as its own task, the dialog offers only ok and no cancel.
        assertFalse(screen, screen.contains("cancel TextView"));
        host.command("tap ok");
        assertTrue(download.isFinishing());
        // Retry finishes this download screen and starts a new one, which downloads the same
        // damaged package and fails again with the same message.
        Activity again = host.current();
        assertTrue(again instanceof LetoDownloadActivity);
        assertFalse(again == download);
        game.settleUntil(() -> host.screen().contains(text("leto_error_zip_damaged")));
        assertTrue(host.screen().contains(text("leto_error_zip_damaged")));
    }

    @Test
    public void aChannelOnTheBlackListForTheCityGetsANoticeInsteadOfTheGame() {
        // The one city where channel 100001 is black-listed.
        SdkRoutes.city = "深圳市";
        host.launch(new Intent(RuntimeEnvironment.getApplication(), FunctionActivity.class).putExtra("app_id", "1001"));
        host.settle();

        LetoActivity activity = (LetoActivity) host.current();
        assertTrue(host.screen(), host.screen().contains(text("leto_game_not_available")));
        // No web view exists, so the game's page is never created.
        assertNull(activity.findViewById(R.id.webview));
    }

    @Test
    public void aPageThatDoesNotFinishIsReloadedAfter5sAndTheGameGivesUpAfter30s() {
        LetoActivity activity = game.open("1001");
        // Only the start is reported and never the finish, which leaves the load hanging.
        game.web().getWebViewClient().onPageStarted(game.webView(), game.web().getLastLoadedUrl(), null);

        // At 4.9 s only the first load has happened; 0.2 s more passes the 5 s mark and the page
        // is reloaded once, so urls holds 2 entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(1, game.web().urls.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, game.web().urls.size());
        assertFalse(activity.isFinishing());
        // 25 s more brings the total to 30.1 s, past the 30 s limit at which the game screen
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theHostsInterceptorTakesServiceEventsItWants() {
        // The interceptor returns true only for onAppShow, taking that event away from the page;
        // for every other event it returns false and the event still goes through.
        Leto.getInstance().setLetoContainerInterceptor((eventName, appId, versionType, callback) -> "onAppShow".equals(eventName));
        game.open("1001");
        game.pageLoads();

        assertTrue(game.events("onAppShow").isEmpty());
        // Sent directly to the activity to show that an event the interceptor declines still
        // reaches the page.
        game.activity.notifyServiceSubscribeHandler("onAppHide", "{}", 0);
        assertEquals(1, game.events("onAppHide").size());
    }
}
