package com.vallavan.lib.minigame.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.AppHost;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.event.GentleCloseEvent;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.thirdparty.MintageRequest;
import com.vallavan.lib.leto.mgc.thirdparty.SpendRequest;
import com.vallavan.lib.leto.mgc.thirdparty.SpendResult;
import com.vallavan.lib.minigame.bean.TicketInfo;
import com.vallavan.lib.minigame.data.GameInfoStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The ladder result: a match's ticket is spent (on the server or by the host app) before it starts, or refused. */
@RunWith(RobolectricTestRunner.class)
public class LadderResultViewTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private Activity activity;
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

    public static class CloseEvents {
        final List<String> appIds = new ArrayList<>();

        @Subscribe
        public void onClose(GentleCloseEvent event) {
            appIds.add(event.getAppId());
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        MGCSharedModel.thirdpartyCoin = false;
        Leto.getInstance().setThirdpartyMintage(null);
        GameInfoStore.setTicketInfo("1003", new Gson().fromJson("{\"game_id\":\"1003\",\"ticket\":30}", TicketInfo.class));
        activity = host.launch(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        MgcAccountManager.syncAccount(activity, "ladder-player", "", true, new SyncUserInfoListener() {
            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
            }

            @Override
            public void onFail(String code, String message) {
            }
        });
        host.settle();
        player = SdkRoutes.users.get(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LadderResultView show(String gameId, int coins) {
        player.coins = coins;
        LadderResultView view = new LadderResultView(activity, () -> "1003", gameId);
        activity.setContentView(view);
        host.settle();
        return view;
    }

    private String launchedGame() {
        AppConfig config = host.current().getIntent().getParcelableExtra("app_config");
        return config == null ? null : config.getAppId();
    }

    @Test
    public void spendsTheTicketOnTheServerAndStartsTheMatch() {
        show("1003", 100);
        assertEquals(100, MGCSharedModel.myCoin);
        assertTrue(host.screen().contains("门票：30金币"));

        host.command("tap 开始匹配");
        assertEquals(70, player.coins);
        assertEquals(70, MGCSharedModel.myCoin);
        assertEquals("1003", launchedGame());
    }

    @Test
    public void refusesWhenTheBalanceIsBelowTheTicketAndStartsAFreeMatchAtOnce() {
        show("1003", 20);
        host.command("tap 开始匹配");
        assertTrue(host.screen().contains("金币不足，无法参加比赛"));
        assertEquals(20, player.coins);
        assertSame(activity, host.current());

        host.command("tap OK");
        show("1002", 20);
        assertTrue(host.screen().contains("门票：0金币"));
        host.command("tap 开始匹配");
        assertEquals(20, player.coins);
        assertEquals("1002", launchedGame());
    }

    @Test
    public void aSpendTheServerRefusesCanBeTriedAgain() {
        show("1003", 100);
        player.coins = 10;
        host.command("tap 开始匹配");
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen().contains("门票扣除失败，是否重试？"));
        assertSame(activity, host.current());

        player.coins = 40;
        host.command("tap 重试");
        assertEquals(10, player.coins);
        assertEquals("1003", launchedGame());
    }

    @Test
    public void theHostAppsCoinsPayTheTicketWhenItMintsThem() {
        HostCoins hostCoins = new HostCoins();
        MGCSharedModel.thirdpartyCoin = true;
        Leto.getInstance().setThirdpartyMintage(hostCoins);
        show("1003", 100);

        hostCoins.coins = 10;
        host.command("tap 开始匹配");
        assertTrue(host.screen().contains("门票扣除失败，是否重试？"));
        hostCoins.coins = 45;
        host.command("tap 重试");
        assertEquals(15, hostCoins.coins);
        // the spend is recorded on the server too
        assertEquals(70, player.coins);
        assertEquals("1003", launchedGame());
    }

    @Test
    public void closeAsksTheRunningGameToClose() {
        CloseEvents events = new CloseEvents();
        EventBus.getDefault().register(events);
        try {
            show("1003", 100);
            host.command("tap 关闭");
            assertEquals("[1003]", events.appIds.toString());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
