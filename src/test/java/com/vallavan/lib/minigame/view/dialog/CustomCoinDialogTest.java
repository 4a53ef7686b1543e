package com.vallavan.lib.minigame.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.AppHost;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.thirdparty.MintageRequest;
import com.vallavan.lib.leto.mgc.thirdparty.MintageResult;
import com.vallavan.lib.leto.mgc.thirdparty.SpendRequest;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.GameCenterRoutes;
import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The coin reward dialog over a game: the play-time coins are added on the server or minted by the host app. */
@RunWith(RobolectricTestRunner.class)
public class CustomCoinDialogTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private Activity game;
    private SdkRoutes.SdkUser player;
    private final List<String> done = new ArrayList<>();

    /** The host app's own coins: it credits them, or refuses. */
    static class HostCoins implements IMintage {
        int coins;
        boolean refuse;

        @Override
        public void requestMintage(Context context, MintageRequest request) {
            if (!refuse) {
                coins += request.getCoin();
            }
            request.notifyMintageResult(new MintageResult(refuse ? 1 : 0, request.getCoin()));
        }

        @Override
        public void requestSpend(Context context, SpendRequest request) {
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        MGCSharedModel.thirdpartyCoin = false;
        MGCSharedModel.adEnabled = true;
        Leto.getInstance().setThirdpartyMintage(null);
        Activity app = host.launch(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        MgcAccountManager.syncAccount(app, "coin-player", "", true, new SyncUserInfoListener() {
            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
            }

            @Override
            public void onFail(String code, String message) {
            }
        });
        host.settle();
        player = SdkRoutes.users.get(0);
        player.coins = 500;
        GameModel model = new Gson().fromJson("{\"id\":1002,\"name\":\"跳一跳\",\"packageurl\":\"https://sdk.vendor.example/game/1002.zip\",\"is_open_ad\":1}", GameModel.class);
        game = host.launch(new Intent(app, Activity.class)
                .putExtra("app_config", new AppConfig(app, "100001", model, LetoScene.DEFAULT, "key")));
        MGCApiUtil.getUserCoin(game, new HttpCallbackDecode<Object>(game, null) {
            @Override
            public void onDataSuccess(Object data) {
            }
        });
        host.settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CustomCoinDialog show() {
        CustomCoinDialog dialog = new CustomCoinDialog(game, "", 0, (viewedVideo, coin) -> done.add(viewedVideo + " " + coin));
        dialog.show();
        host.settle();
        return dialog;
    }

    @Test
    public void collectsThePlayTimeCoinsOnTheServerAndClosesWithThem() {
        CustomCoinDialog dialog = show();
        String screen = host.screen();
        assertTrue(screen, screen.contains("my_coin TextView \"500\"") && screen.contains("my_money TextView \"0.05元\""));
        assertTrue(screen, screen.contains("video_label TextView \"看视频领金币X2\"") && screen.contains("auxiliary_button TextView \"立即领取\""));

        host.command("back");
        assertTrue(dialog.isShowing());

        host.command("tap 立即领取");
        screen = host.screen();
        assertTrue(screen, screen.contains("coin TextView \"+10\"") && screen.contains("my_coin TextView \"510\""));
        assertEquals(510, player.coins);

        host.command("tap 确定");
        assertFalse(dialog.isShowing());
        assertEquals("[false 10]", done.toString());
    }

    @Test
    public void aVideoWatchedToTheEndMultipliesTheCoins() {
        AdManager.init(game);
        CustomCoinDialog dialog = show();
        host.command("tap 看视频领金币X2");
        assertTrue(host.screen().contains("一刻广告"));
        host.command("wait 16");
        host.command("tap iv_close");
        host.command("tap 关闭");
        String screen = host.screen();
        assertTrue(screen, screen.contains("coin TextView \"+20\"") && screen.contains("my_coin TextView \"520\""));
        assertEquals(520, player.coins);

        host.command("tap 确定");
        assertFalse(dialog.isShowing());
        assertEquals("[true 20]", done.toString());
    }

    @Test
    public void withNoVideoLeftTheMainButtonCollectsAndAFailedAddClosesTheDialog() {
        MGCSharedModel.leftVideoTimes = 0;
        CustomCoinDialog dialog = show();
        assertFalse(host.screen().contains("auxiliary_button"));
        SdkConstant.userToken = null;
        host.command("tap 立即领取");
        assertEquals("金币领取失败", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("[false 0]", done.toString());
        assertEquals(500, player.coins);
    }

    @Test
    public void theHostAppMintsTheCoinsWhenItHasItsOwnAndTheServerHearsOfIt() {
        MGCSharedModel.thirdpartyCoin = true;
        CustomCoinDialog refused = show();
        host.command("tap 立即领取");
        assertEquals("金币领取失败", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isShowing());

        HostCoins hostCoins = new HostCoins();
        Leto.getInstance().setThirdpartyMintage(hostCoins);
        show();
        host.command("tap 立即领取");
        assertTrue(host.screen().contains("coin TextView \"+10\""));
        assertEquals(10, hostCoins.coins);
        assertEquals(500, player.coins);
        assertEquals(1, GameCenterRoutes.mintageReports.size());
        assertTrue(GameCenterRoutes.mintageReports.get(0), GameCenterRoutes.mintageReports.get(0).contains("\"app_id\":\"1002\",\"game_sec\":0,\"coin\":10,\"criteria\":1"));
    }
}
