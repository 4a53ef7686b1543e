/*
 * Opens the main screen, switches to the games tab, and checks that the tab holds the mini-game
 * center fragment. It also checks that the app's account was passed to the game SDK through the
 * stub server's SDK routes: the guid seen by the SDK and the user id both match the first user the
 * stub registered.
 */
package com.mironex.goodearnmajor.fragment;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.activity.MainActivity;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;
import com.vallavan.lib.minigame.GameCenterHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GamesFragmentTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theGamesTabShowsTheGameCenterAndSyncsTheAccount() {
        FragmentActivity activity = (FragmentActivity) host.launch(new Intent(app, MainActivity.class));
        host.settle();
        host.command("tap games_layout");

        // The games tab puts its fragment into the game_group container, so it is looked up by
        // that id.
        Fragment games = activity.getSupportFragmentManager().findFragmentById(R.id.game_group);
        assertTrue(games instanceof GameCenterHomeFragment);
        // the manifest's MGC_HOME_TAB_ID
        assertEquals(1, games.getArguments().getInt("tab_id"));
        // The guid the SDK stores for the third-party user matches the guid the stub server
        // issued.
        assertEquals("1000184", GameUtil.getThirdUserInfo(app).getGuid());
        // The SDK's user id is the mobile of the first user the stub SDK routes registered.
        assertEquals(SdkRoutes.users.get(0).mobile, LoginManager.getUserId(app));
        assertEquals("1000184", SdkRoutes.users.get(0).guid);
    }
}
