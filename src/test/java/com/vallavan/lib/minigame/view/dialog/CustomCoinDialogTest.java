package com.vallavan.lib.minigame.view.dialog;

import android.app.Activity;
import android.content.Intent;

import com.mironex.goodearnmajor.AppHost;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The coin dialog over a game: it shows the coins it is given as added, with the new balance and its money value. */
@RunWith(RobolectricTestRunner.class)
public class CustomCoinDialogTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private Activity game;
    private final List<String> done = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        MGCSharedModel.myCoin = 500;
        MGCSharedModel.coinRmbRatio = 100;
        game = host.launch(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
    }

    @After
    public void tearDown() {
        MGCSharedModel.myCoin = 0;
        MGCSharedModel.coinRmbRatio = 0;
        server.stop();
    }

    private CustomCoinDialog show(int coin) {
        CustomCoinDialog dialog = new CustomCoinDialog(game, "", coin, (viewedVideo, addCoin) -> done.add(viewedVideo + " " + addCoin));
        dialog.show();
        host.settle();
        return dialog;
    }

    @Test
    public void showsTheAddedCoinsAndTheNewBalanceAndClosesByBackOrConfirm() {
        CustomCoinDialog dialog = show(20);
        String screen = host.screen();
        assertTrue(screen, screen.contains("coin TextView \"+20\"") && screen.contains("my_coin TextView \"520\"")
                && screen.contains("my_money TextView \"5.20元\"") && screen.contains("video_label TextView \"确定\""));
        assertFalse(screen, screen.contains("auxiliary_button"));
        host.command("back");
        assertFalse(dialog.isShowing());

        dialog = show(20);
        host.command("tap 确定");
        assertFalse(dialog.isShowing());
        assertEquals("[false 0, false 0]", done.toString());
        assertEquals(500, MGCSharedModel.myCoin);
    }
}
