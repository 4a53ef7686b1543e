package com.vallavan.lib.leto.api.ad;

import android.app.Dialog;
import android.widget.CheckBox;

import com.mironex.goodearnmajor.AppHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.AdRoutes;
import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A game's rewarded video, from its load to the close event the game hears and the coins it brings. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    private StubServer server;
    private AdGame game;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        game.close();
        server.stop();
    }

    private void open(String channel) throws Exception {
        game = new AdGame(channel);
        host = game.host;
        game.open();
    }

    @Test
    public void aYikeVideoPlaysToItsEndAndItsCloseEndsTheAdWithTheRewardAndTheCoins() throws Exception {
        open("yike");
        assertEquals("{\"errMsg\":\"RewardedVideoAd_load:ok\"}", game.call("RewardedVideoAd_load").toString());
        assertEquals("[yike video]", AdRoutes.adRequests.toString());
        assertEquals("RewardedVideoAd_show:ok", game.call("RewardedVideoAd_show").getString("errMsg"));
        String player = host.screen();
        assertTrue(player, player.contains("\"15s\"") && player.contains("\"一刻广告\"") && player.contains("Button \"立即下载\""));
        assertEquals(Arrays.asList("onAppEnterBackground", "onAppHide", "onAppRewardedVideoAdLoad"), game.events);
        assertTrue(AdRoutes.tracked.containsAll(Arrays.asList("loaded", "show", "play", "start")));
        assertTrue(AdRoutes.dots.get(0).startsWith("show "));

        host.command("wait 16");
        assertTrue(AdRoutes.tracked.contains("complete"));
        String endCard = host.screen();
        assertTrue(endCard, endCard.contains("tv_comment TextView \"1024个评论\"") && endCard.contains("tv_rating TextView \"8.0\""));
        host.command("tap iv_close");
        host.command("tap 关闭");
        assertEquals(Arrays.asList("onAppEnterBackground", "onAppHide", "onAppRewardedVideoAdLoad",
                "onAppRewardedVideoAdClose", "onAppEnterForeground", "onAppShow"), game.events);
        assertEquals("[complete yike 1001]", game.rewards.toString());
        assertEquals(AdRoutes.VIDEO_COINS, SdkRoutes.users.get(0).coins);
        assertEquals("观看视频奖励 +10金币", ShadowToast.getTextOfLatestToast());
        assertFalse(host.screen().contains("一刻广告"));
    }
}
