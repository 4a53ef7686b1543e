/*
 * Robolectric tests of leaving a running game and of what the game hears while it runs, along with
 * the web container and the lock screen. Each test installs a played-duration listener that
 * records "appId:duration" strings in durations, and the tests read that list to tell whether
 * leaving reported play time. play opens game 1001, reports the page load and advances the main
 * looper by 90 s, so there is play time to report. tearDown clears the listener and turns coins
 * back on, because both are static state shared with other tests.
 */
package com.vallavan.lib.leto.main;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.config.AppConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.GameCenterRoutes;
import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leaving a game (back, the action and close buttons), what the game hears while it runs, and the other screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class GameScreensTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final GameScreen game = new GameScreen(host);
    private final List<String> durations = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        SdkRoutes.city = "上海市";
        // Each report becomes "1001:<ms>", the form that the tests parse.
        Leto.getInstance().setLetoPlayedDurationListener((appId, duration) -> durations.add(appId + ":" + duration));
    }

    @After
    public void tearDown() {
        Leto.getInstance().setLetoPlayedDurationListener(null);
        GameCenterRoutes.coinEnabled = true;
        server.stop();
    }

    private LetoActivity play() {
        LetoActivity activity = game.open("1001");
        game.pageLoads();
        // This moves the looper's clock, not the wall clock, and the played time reported later
        // counts these 90 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        return activity;
    }

    @Test
    public void backAsksAndFavouriteAndExitKeepsTheGameReportsThePlayedTimeAndCloses() {
        LetoActivity activity = play();
        String uid = LoginManager.getUserId(activity);
        // Opening the game puts it first in list 1, the recent games; list 2, the favourites, is
        // checked after leaving.
        assertEquals(1001, GameUtil.loadGameList(activity, uid, 1).get(0).getId());

        // Back does not leave at once; it shows the exit question instead.
        host.command("back");
        String screen = host.screen();
        assertTrue(screen, screen.contains("确定要退出游戏吗？"));
        host.command("tap 收藏并退出");

        assertEquals(1001, GameUtil.loadGameList(activity, uid, 2).get(0).getId());
        assertEquals(1, durations.size());
        // substring(5) drops the "1001:" prefix; the 90 s idled in play make the duration at least
        // 90000 ms.
        assertTrue(durations.get(0), Long.parseLong(durations.get(0).substring(5)) >= 90000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCloseButtonReportsNoPlayedTimeWhileTheServerPaysNoCoinsAndCloses() {
        // Turns coins off on the server; with a user signed in, the close button then reports a
        // duration of 0.
        GameCenterRoutes.coinEnabled = false;
        game.signIn();
        LetoActivity activity = play();

        host.command("tap 关闭");
        assertEquals("[1001:0]", durations.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theActionButtonAsksBeforeItExits() {
        LetoActivity activity = play();

        host.command("tap 更多");
        // Continuing only closes the dialog: the game stays open and nothing is reported.
        host.command("tap 继续游戏");
        assertFalse(activity.isFinishing());
        assertTrue(durations.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.command("tap 更多");
        // Confirming leaves the game and reports the played time exactly once.
        host.command("tap 确定");
        assertTrue(activity.isFinishing());
        assertEquals(1, durations.size());
    }

    @Test
    public void audioInterruptionsWaitWhileTheGameIsHiddenAndNetworkChangesGoAtOnce() throws Exception {
        LetoActivity activity = play();

        // Losing audio focus is passed to the game at once while it is in front.
        activity.audioFocusHandler.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals("[{}]", game.events("onAudioInterruptionBegin").toString());

        // Opening another screen on top hides the game.
        host.launch(new Intent(activity, LockScreenActivity.class));
        activity.audioFocusHandler.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        host.command("network off");
        // Regaining focus while the game is hidden is held back, but the network change is sent
        // right away.
        assertTrue(game.events("onAudioInterruptionEnd").isEmpty());
        // optBoolean falls back to true, so a missing isConnected field also fails this check.
        assertFalse(new JSONObject(last(game.events("onAppNetworkStatusChange"))).optBoolean("isConnected", true));

        // Finishing the covering screen brings the game back, which sends the held
        // onAudioInterruptionEnd exactly once.
        host.current().finish();
        host.settle();
        assertEquals("[{}]", game.events("onAudioInterruptionEnd").toString());
    }

    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void theWebContainerRunsItsPagesCallsAndItsCloseButtonCloses() throws Exception {
        LetoActivity played = game.open("1001");
        // The finished game's config is passed to the container, which expects one under
        // app_config.
        AppConfig config = played.appConfig;
        played.finish();
        LetoWebContainerActivity web = (LetoWebContainerActivity) host.launch(new Intent(RuntimeEnvironment.getApplication(),
                LetoWebContainerActivity.class).putExtra("app_config", config).putExtra("url", "https://sdk.vendor.example/page.html"));
        // Points GameScreen's lookups at the container's web view instead of the finished game's.
        game.activityOf(web);

        assertEquals("https://sdk.vendor.example/page.html", game.web().getLastLoadedUrl());
        // The container answers bridge calls the same way the game page does.
        assertEquals("getSetting:ok", game.call("getSetting", "{}").getString("errMsg"));
        host.command("tap 关闭");
        assertTrue(web.isFinishing());
    }

    @Test
    public void theLockScreenShowsTheClockEverySecondAndKeepsOnlyTheNewest() {
        LockScreenActivity first = (LockScreenActivity) host.launch(new Intent(RuntimeEnvironment.getApplication(), LockScreenActivity.class));
        assertEquals(LockScreenActivity.getTimeText().toString(), ((TextView) first.findViewById(R.id.time)).getText().toString());
        assertEquals(LockScreenActivity.getDateText().toString(), ((TextView) first.findViewById(R.id.date)).getText().toString());
        ((TextView) first.findViewById(R.id.time)).setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LockScreenActivity.getTimeText().toString(), ((TextView) first.findViewById(R.id.time)).getText().toString());

        LockScreenActivity second = (LockScreenActivity) host.launch(new Intent(RuntimeEnvironment.getApplication(), LockScreenActivity.class));
        // Opening a second lock screen finishes the first, so only the newest one is left.
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
    }
}
