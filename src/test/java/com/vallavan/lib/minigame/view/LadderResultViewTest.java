/*
 * Plays a ladder match of game 1003 through GameScreen and AppHost, leaves it by the close button,
 * and drives the result view shown over it. Starting a new match first spends the 30-coin ticket
 * set in setUp. The spend happens on the server for the signed-in player, or, when a mintage is
 * set on Leto, through the host app's IMintage, with the server updated too. A spend that fails
 * offers a retry. The tests check balances on both sides, which activity is on top, and what the
 * screen and toasts say.
 */
package com.vallavan.lib.minigame.view;

import android.content.Context;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.AppHost;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.main.GameScreen;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.thirdparty.MintageRequest;
import com.vallavan.lib.leto.mgc.thirdparty.SpendRequest;
import com.vallavan.lib.leto.mgc.thirdparty.SpendResult;
import com.vallavan.lib.minigame.bean.TicketInfo;
import com.vallavan.lib.minigame.data.GameInfoStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The ladder result over a ladder game left by its close button or back: a match's ticket is spent (on the server or by the host app) before it starts, or refused. */
@RunWith(RobolectricTestRunner.class)
public class LadderResultViewTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final GameScreen game = new GameScreen(host);
    private LetoActivity match;
    private SdkRoutes.SdkUser player;

    /** The host app's own coins: it spends when it has enough. */
    static class HostCoins implements IMintage {
        int coins;

        @Override
        public void requestMintage(Context context, MintageRequest request) {
        }

        @Override
        public void requestSpend(Context context, SpendRequest request) {
            boolean enough = coins >= request.getTotalCoin();
            if (enough) {
                coins -= request.getTotalCoin();
            }
            request.notifySpendResult(new SpendResult(enough ? 0 : 1));
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        host.finishPages = true;
        // Cleared at the start of each test so that only the host-coins test spends through a host
        // mintage.
        Leto.getInstance().setThirdpartyMintage(null);
        // Gives 1003 a ticket of 30, the price every test checks balances against.
        GameInfoStore.setTicketInfo("1003", new Gson().fromJson("{\"game_id\":\"1003\",\"ticket\":30}", TicketInfo.class));
        game.signIn();
        // The signed-in player whose server balance the tests set and read.
        player = SdkRoutes.users.get(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Plays a match of the ladder game with the player's coins, then taps the close button. */
    private void leave(int coins) {
        // Sets the server balance before the match opens, so the result view starts from it.
        player.coins = coins;
        match = game.open("1003");
        host.command("tap 关闭");
    }

    private String launchedGame() {
        AppConfig config = host.current().getIntent().getParcelableExtra("app_config");
        // A new match is a different activity from the one that was left, so this returns null
        // while the old match is still on top.
        return host.current() == match || config == null ? null : config.getAppId();
    }

    @Test
    public void theResultSpendsTheTicketOnTheServerForANewMatchAndItsCloseClosesTheGame() {
        leave(100);
        assertTrue(host.screen().contains("门票：30金币"));
        // The result view is shown over the match, which stays open.
        assertFalse(match.isFinishing());

        host.command("tap 开始匹配");
        // 100 minus the 30 ticket leaves 70, and the shared model shows the same balance.
        assertEquals(70, player.coins);
        assertEquals(70, MGCSharedModel.myCoin);
        assertEquals("1003", launchedGame());

        LetoActivity next = (LetoActivity) host.current();
        // Back and quit from the new match bring the result view back, which shows the ticket
        // again.
        host.command("back");
        host.command("tap 退出");
        assertTrue(host.screen().contains("门票：30金币"));
        host.command("tap close");
        assertTrue(next.isFinishing());
        // Closing the result finishes both matches, not just the one under it.
        assertTrue(match.isFinishing());
    }

    @Test
    public void refusesWhenTheBalanceIsBelowTheTicket() {
        leave(20);
        host.command("tap 开始匹配");
        // 20 is below the 30 ticket, so the view refuses with its own message, the balance stays
        // 20, and no match starts.
        assertTrue(host.screen().contains("金币不足，无法参加比赛"));
        assertEquals(20, player.coins);
        assertSame(match, host.current());
    }

    @Test
    public void aSpendTheServerRefusesCanBeTriedAgain() {
        leave(100);
        // The server balance drops after the result opened, so the view lets the tap through and
        // the refusal comes from the server's spend.
        player.coins = 10;
        host.command("tap 开始匹配");
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen().contains("门票扣除失败，是否重试？"));
        assertSame(match, host.current());

        player.coins = 40;
        host.command("tap 重试");
        // The retry spends again: 40 minus 30 leaves 10, and the match starts.
        assertEquals(10, player.coins);
        assertEquals("1003", launchedGame());
    }

    @Test
    public void theHostAppsCoinsPayTheTicketWhenItMintsThem() {
        HostCoins hostCoins = new HostCoins();
        Leto.getInstance().setThirdpartyMintage(hostCoins);
        leave(100);

        hostCoins.coins = 10;
        host.command("tap 开始匹配");
        // The host has 10 of the 30 needed, so HostCoins reports 1 and the view offers a retry.
        assertTrue(host.screen().contains("门票扣除失败，是否重试？"));
        hostCoins.coins = 45;
        host.command("tap 重试");
        // 45 minus 30 leaves the host 15.
        assertEquals(15, hostCoins.coins);
        // the spend is recorded on the server too
        assertEquals(70, player.coins);
        assertEquals("1003", launchedGame());
    }
}
