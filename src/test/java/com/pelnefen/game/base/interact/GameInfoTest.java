/*
 * Checks the game-info lookup, in its plain and its retrying form, and the game lists of
 * GameListApi against a StubServer started before each test and stopped after it. Each test fires
 * its requests, calls host.settle() and then reads three things: what the Info or Games collectors
 * recorded, the query strings kept in SdkRoutes.requests, and Robolectric's dialog and toast
 * shadows. The collectors only record callbacks, so their sizes are the number of times each
 * outcome was reported.
 */
package com.pelnefen.game.base.interact;

import android.app.Activity;
import android.app.Dialog;

import com.mironex.goodearnmajor.AppHost;
import com.pelnefen.game.base.bean.GameModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Game info (both forms of GetGameInfoInteract.getGameInfo) and the game lists of GameListApi. */
@RunWith(RobolectricTestRunner.class)
public class GameInfoTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private Activity activity;

    /**
     * Keeps every success and every failure in call order. A failure is stored as "code message",
     * so one string comparison checks both parts.
     */
    static class Info implements GetGameInfoInteract.GetGameInfoListener {
        final List<GameModel> games = new ArrayList<>();
        final List<String> fails = new ArrayList<>();

        @Override
        public void onSuccess(GameModel gameModel) {
            games.add(gameModel);
        }

        @Override
        public void onFail(String errorCode, String message) {
            fails.add(errorCode + " " + message);
        }
    }

    /**
     * Keeps only the last list delivered, so data stays null when no success came. It counts
     * failures separately, which is how an unknown game is told apart from an empty answer.
     */
    static class Games implements GameListApi.GameListListener {
        List<GameModel> data;
        int failures;

        @Override
        public void onSuccess(List<GameModel> data) {
            this.data = data;
        }

        @Override
        public void onFailure() {
            failures++;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void gameInfoComesForAKnownGameAndFailsWithTheServersMessageOtherwise() {
        Info info = new Info();
        // Both lookups are queued before a single settle. The assertions below therefore cover one
        // game the server knows (1002) and one it does not (4242).
        GetGameInfoInteract.getGameInfo(activity, "1002", info);
        GetGameInfoInteract.getGameInfo(activity, "4242", info);
        host.settle();

        assertEquals(1, info.games.size());
        assertEquals("跳一跳", info.games.get(0).getName());
        assertEquals("1002", info.games.get(0).getAppId());
        assertEquals("2.1.0", info.games.get(0).getVersion());
        // is_open_ad is read as a field, not through a getter.
        assertEquals(1, info.games.get(0).is_open_ad);
        assertEquals(1, info.fails.size());
        assertEquals("404 游戏不存在", info.fails.get(0));
        // no loading dialog in this form, and a failure that is not a timeout is not sent again
        assertNull(ShadowDialog.getLatestDialog());
        // Two requests for two calls means the 404 failure was not sent a second time.
        assertEquals(2, SdkRoutes.requests.size());
        // The first request carries app_id=100001 and the host's package name, not the game id.
        assertTrue(SdkRoutes.requests.get(0).contains("app_id=100001"));
        assertTrue(SdkRoutes.requests.get(0).contains("packagename=com.mironex.goodearnmajor"));
    }

    @Test
    public void theRetryingFormShowsOneDialogAndTriesThreeTimesBeforeItToastsTheFailure() {
        Info info = new Info();
        // With max_try as the limit, the unknown game 4242 is requested three times: the first
        // request has no retry parameter, and the next two carry retry=1 and retry=2.
        GetGameInfoInteract.getGameInfo(activity, "4242", true, true, GetGameInfoInteract.max_try, info);
        // The dialog is taken before settle because the call shows it at once, and the same Dialog
        // object is checked again after the retries.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        host.settle();

        assertEquals(3, SdkRoutes.requests.size());
        assertFalse(SdkRoutes.requests.get(0).contains("retry"));
        assertTrue(SdkRoutes.requests.get(1).contains("retry=1"));
        assertTrue(SdkRoutes.requests.get(2).contains("retry=2"));
        // Three attempts still end in a single onFail. The toast carries the server's message
        // without the 404 code.
        assertEquals(1, info.fails.size());
        assertEquals("游戏不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Only one dialog was ever shown, so the retries reuse the first dialog rather than
        // opening new ones.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theRetryingFormHandsOnTheGameAndClosesItsDialog() {
        Info info = new Info();
        GetGameInfoInteract.getGameInfo(activity, "1001", true, true, GetGameInfoInteract.max_try, info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        host.settle();

        assertEquals("消消乐", info.games.get(0).getName());
        assertTrue(info.fails.isEmpty());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theRetryingFormFailsWhenTheServerSendsNoGame() {
        // Overriding the gameinfo route to answer ok with null data takes the success path without
        // a game. The listener then gets code -1 with the interact's own message instead of
        // onSuccess.
        server.route("sdk.vendor.example/api/v7/minigame/gameinfo", r -> SdkRoutes.ok(null));
        Info info = new Info();
        GetGameInfoInteract.getGameInfo(activity, "1001", true, true, GetGameInfoInteract.max_try, info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        host.settle();

        assertEquals("[-1 获取游戏信息失败]", info.fails.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void guessYouLikeListsTheOtherGamesAndSingleTopPutsTheGameFirst() {
        Games guess = new Games();
        GameListApi.getGuessYouLikeGames(activity, "1003", guess);
        Games top = new Games();
        GameListApi.getSingleTopGames(activity, "1004", top);
        Games unknown = new Games();
        GameListApi.getSingleTopGames(activity, "4242", unknown);
        host.settle();

        // Guess-you-like for 1003 returns four games, none of them with id 1003. Single-top for
        // 1004 returns five games with the expected name first, and the unknown 4242 gives one
        // onFailure and leaves data null.
        assertEquals(4, guess.data.size());
        for (GameModel game : guess.data) {
            assertFalse(game.getId() == 1003);
        }
        assertEquals(5, top.data.size());
        assertEquals("俄罗斯方块", top.data.get(0).getName());
        assertNull(unknown.data);
        assertEquals(1, unknown.failures);
    }
}
