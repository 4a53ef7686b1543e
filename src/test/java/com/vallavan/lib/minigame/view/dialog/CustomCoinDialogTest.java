/*
 * Drives a game through the host app's close button under Robolectric and checks the coin dialog
 * that button brings up: the coins it offers, how claiming them changes either the player's server
 * balance or the host app's own count, and when the game activity finishes. Each test calls play()
 * to open game 1002 and wait 120 before tapping anything. setUp starts a server and signs in, and
 * tearDown stops the server. Process-wide SDK state (the ad switch, the host mintage and the
 * duration listener) is set in setUp because Leto and MGCSharedModel live longer than one test.
 */
package com.vallavan.lib.minigame.view.dialog;

import android.content.Context;

import com.mironex.goodearnmajor.AppHost;
import com.pelnefen.game.base.http.SdkConstant;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.GameScreen;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.thirdparty.MintageRequest;
import com.vallavan.lib.leto.mgc.thirdparty.MintageResult;
import com.vallavan.lib.leto.mgc.thirdparty.SpendRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.GameCenterRoutes;
import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The coin dialog of a game's close button: the play-time coins are added on the server or minted by the host app. */
@RunWith(RobolectricTestRunner.class)
public class CustomCoinDialogTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final GameScreen game = new GameScreen(host);
    private LetoActivity activity;
    private SdkRoutes.SdkUser player;
    /**
     * Each played-duration report the listener hears, stored as appId:duration. The first test
     * parses the part after the 5-character prefix "1002:".
     */
    private final List<String> durations = new ArrayList<>();

    /** The host app's own coins: it credits them. */
    static class HostCoins implements IMintage {
        /**
         * Running total of the coins minted through this object. The fourth test expects 12 here
         * after one claim.
         */
        int coins;

        @Override
        public void requestMintage(Context context, MintageRequest request) {
            coins += request.getCoin();
            // Answers at once with code 0 and the same coin count. The fourth test then expects
            // the dialog to show +12.
            request.notifyMintageResult(new MintageResult(0, request.getCoin()));
        }

        @Override
        public void requestSpend(Context context, SpendRequest request) {
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        host.finishPages = true;
        MGCSharedModel.adEnabled = true;
        // Leto is a singleton, so the HostCoins set by the fourth test is cleared here. Otherwise
        // later tests would mint on the host side, and the 512 and 524 server balances would not
        // appear.
        Leto.getInstance().setThirdpartyMintage(null);
        // Records every played-duration report into this test's list. tearDown removes the
        // listener so it does not keep writing into a stale list.
        Leto.getInstance().setLetoPlayedDurationListener((appId, duration) -> durations.add(appId + ":" + duration));
        game.signIn();
        // The first user the server holds after signIn. Its coins field is the server-side balance
        // that the claims change.
        player = SdkRoutes.users.get(0);
        // 500 is the base every assertion below builds on: 500 + 12 = 512 and 500 + 24 = 524.
        player.coins = 500;
    }

    @After
    public void tearDown() {
        Leto.getInstance().setLetoPlayedDurationListener(null);
        server.stop();
    }

    /** Opens the game and plays it two minutes. */
    private void play() {
        // The returned activity is kept for the isFinishing checks.
        activity = game.open("1002");
        host.command("wait 120");
    }

    @Test
    public void theCloseButtonOffersThePlayTimeCoinsAndTheGameClosesOnceTheyAreCollected() {
        play();
        host.command("tap 关闭");
        String screen = host.screen();
        // Before anything is claimed, the dialog shows the balance of 500, its money value, the
        // video-doubling label and the secondary claim button.
        assertTrue(screen, screen.contains("my_coin TextView \"500\"") && screen.contains("my_money TextView \"0.05元\""));
        assertTrue(screen, screen.contains("video_label TextView \"看视频领金币X2\"") && screen.contains("auxiliary_button TextView \"立即领取\""));

        // back is sent before the claim, and the dialog must still be there afterwards for 立即领取 to
        // be tapped.
        host.command("back");
        host.command("tap 立即领取");
        screen = host.screen();
        // The 12 coins for the two-minute play land on the server (500 + 12 = 512), yet the
        // activity stays open until the result's 确定 is tapped.
        assertTrue(screen, screen.contains("coin TextView \"+12\"") && screen.contains("my_coin TextView \"512\""));
        assertEquals(512, player.coins);
        assertFalse(activity.isFinishing());

        // Only 确定 closes the game. Closing sends exactly one duration report, and after the
        // "1002:" prefix that value must be at least 120000 to match the wait of 120.
        host.command("tap 确定");
        assertTrue(activity.isFinishing());
        assertEquals(1, durations.size());
        assertTrue(durations.get(0), Long.parseLong(durations.get(0).substring(5)) >= 120000);
    }

    @Test
    public void aVideoWatchedToTheEndMultipliesTheCoins() {
        play();
        host.command("tap 关闭");
        // The X2 button starts a reward video, and the ad screen is expected to appear.
        host.command("tap 看视频领金币X2");
        assertTrue(host.screen().contains("一刻广告"));
        // After a wait of 16, the ad's iv_close is tapped and then the dialog's 关闭. The reward
        // doubles 12 to 24, so 500 + 24 = 524.
        host.command("wait 16");
        host.command("tap iv_close");
        host.command("tap 关闭");
        String screen = host.screen();
        assertTrue(screen, screen.contains("coin TextView \"+24\"") && screen.contains("my_coin TextView \"524\""));
        assertEquals(524, player.coins);
    }

    @Test
    public void withNoVideoLeftTheMainButtonCollectsAndAFailedAddClosesTheGame() {
        play();
        // This is set after play but before the close tap, so the dialog is built with no videos
        // left and has no auxiliary_button.
        MGCSharedModel.leftVideoTimes = 0;
        host.command("tap 关闭");
        assertFalse(host.screen().contains("auxiliary_button"));
        // With no user token the add fails. The result is the failure toast, the game closing at
        // once, and the balance staying at 500.
        SdkConstant.userToken = null;
        host.command("tap 立即领取");
        assertEquals("金币领取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(500, player.coins);
    }

    @Test
    public void theHostAppMintsTheCoinsWhenItHasItsOwnAndTheServerHearsOfIt() {
        HostCoins hostCoins = new HostCoins();
        // The host mintage is set before play, so the claim goes to HostCoins instead of the
        // server balance.
        Leto.getInstance().setThirdpartyMintage(hostCoins);
        play();
        host.command("tap 关闭");
        host.command("tap 立即领取");
        assertTrue(host.screen().contains("coin TextView \"+12\""));
        // The 12 coins go to the host app only, so the server balance stays at 500. The server
        // still gets exactly one report of the claim, with game_sec 120 from the wait and coin 12.
        assertEquals(12, hostCoins.coins);
        assertEquals(500, player.coins);
        assertEquals(1, GameCenterRoutes.mintageReports.size());
        assertTrue(GameCenterRoutes.mintageReports.get(0), GameCenterRoutes.mintageReports.get(0).contains("\"app_id\":\"1002\",\"game_sec\":120,\"coin\":12,\"criteria\":1"));
    }
}
