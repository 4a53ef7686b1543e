/*
 * Exercises the game center's home under Robolectric with a local StubServer and an AppHost that
 * launches activities, settles pending work, and reads or taps the screen by text. One open builds
 * the whole GameCenterActivity the way a game would start it. The other adds
 * GameCenterHomeFragment for a chosen tab id to a bare FragmentActivity. Tests read the screen,
 * tap games or tabs by name, and identify the launched game by the app_config extra of the topmost
 * activity.
 */
package com.vallavan.lib.minigame;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.mironex.goodearnmajor.AppHost;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.minigame.data.GameInfoStore;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.vallavan.lib.minigame.view.RankTopGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The game center's home: the stand-in server's sections as tabs, and launching a game by tap. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterHomeFragmentTest {
    private StubServer server;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The game center as a game's "more games" opens it (the home tab, MGC_HOME_TAB_ID 1). */
    private Activity open() {
        // A plain Activity serves as the caller that startGameCenter opens the center from.
        Activity game = host.launch(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        Leto.getInstance().startGameCenter(game, "portrait", "1001", "");
        host.settle();
        // Fails early if the call did not bring a GameCenterActivity to the top.
        assertTrue(host.current() instanceof GameCenterActivity);
        return host.current();
    }

    private void open(int tabId) {
        FragmentActivity activity = (FragmentActivity) host.launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GameCenterHomeFragment.getInstance(tabId)).commitNow();
        host.settle();
    }

    private String launchedGame() {
        // Null when the current activity carries no config, which is the case when no game was
        // launched.
        AppConfig config = host.current().getIntent().getParcelableExtra("app_config");
        return config == null ? null : config.getAppId();
    }

    @Test
    public void showsTheServersSectionsAndLaunchesATappedGame() {
        open();
        String screen = host.screen();
        // The tab titles come from the sections the server sends.
        assertTrue(screen, screen.contains("\"推荐\"") && screen.contains("\"排行榜\"") && screen.contains("\"天梯赛\""));
        assertTrue(screen, screen.contains("PlayNowButton \"消消乐\"") && screen.contains("PlayNowButton \"飞机大战\""));

        host.command("tap 跳一跳");
        // Tapping a game by its name launches it with that game's config.
        assertEquals("1002", launchedGame());
    }

    @Test
    public void aTabShowsItsSectionWithARankingsTopGamesAndCachesLadderIconsAndTickets() {
        Activity activity = open();
        host.command("tap 排行榜");
        // the ranking lists the games in reverse: its first three are rank-top games
        assertTrue(host.find("飞机大战", false).getParent() instanceof RankTopGame);
        assertTrue(host.find("贪吃蛇", false).getParent() instanceof RankTopGame);
        assertTrue(host.find("跳一跳", false) instanceof PlayNowButton);
        // The game that is not yet online is left out of the ranking.
        assertFalse(host.screen().contains("即将上线"));

        host.command("tap 俄罗斯方块");
        assertEquals("1004", launchedGame());

        // only the ladder section (compact 19) gives icons; its tickets come with it
        assertEquals("https://sdk.vendor.example/icon/1003.png", GameInfoStore.getGameIcon("1003"));
        assertEquals(null, GameInfoStore.getGameIcon("1001"));
        assertEquals(30, GameInfoStore.getTicket("1003"));
        assertEquals(50, GameInfoStore.getTicket("1004"));
        // A game with no ticket in the ladder section reads 0.
        assertEquals(0, GameInfoStore.getTicket("1001"));
    }

    @Test
    public void aGameNotOnlineOnlySaysSoAndAnUnknownTabShowsTheServersMessage() {
        Activity activity = open();
        host.command("tap 即将上线");
        // Tapping a game that is not online only shows a toast; the same activity stays on top, so
        // nothing was launched.
        assertEquals("游戏暂未上线", ShadowToast.getTextOfLatestToast());
        assertSame(activity, host.current());

        // The server does not know tab 7, and its message is shown as a toast.
        open(7);
        assertEquals("没有这个标签页", ShadowToast.getTextOfLatestToast());
    }
}
