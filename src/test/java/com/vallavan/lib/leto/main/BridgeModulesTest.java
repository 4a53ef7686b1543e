/*
 * Calls the game page's bridge APIs by name with JSON params through GameScreen. It checks each
 * JSON answer, the events sent back to the page, and the side effects on shared preferences,
 * files, activities and the records of StubServer's routes. The tests cover user, cloud storage,
 * buttons, navigation, downloads, requests and sockets. The test runs with the RecordingWebView
 * shadow, and each test starts its own server and sets SdkRoutes.city. Most tests go through
 * openSignedIn, which signs in, opens game 1001 and waits for the page before any call is made.
 * The DownloadTaskManager test instead wires a manager by hand.
 */
package com.vallavan.lib.leto.main;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.AppHost;
import com.pelnefen.game.base.bean.GameModel;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.api.task.DownloadTaskManager;
import com.vallavan.lib.leto.api.task.DownloadTask;
import com.vallavan.lib.leto.config.AppConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.GameRoutes;
import stubserver.LocalHosts;
import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each module answers the page's script: a call by API name, params and callback id. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class BridgeModulesTest {
    private StubServer server;
    /**
     * JUnit builds a new instance of the class for each test, so every test gets its own host and
     * a GameScreen bound to it.
     */
    private final AppHost host = new AppHost();
    private final GameScreen game = new GameScreen(host);

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        SdkRoutes.city = "上海市";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The order matters. The sign-in comes first, and calls are made only after the page has
     * loaded.
     */
    private void openSignedIn() {
        game.signIn();
        game.open("1001");
        game.pageLoads();
    }

    @Test
    public void userModuleLogsInGetsASessionAndTheUserAndExits() throws Exception {
        openSignedIn();

        JSONObject login = game.call("login", "{}");
        assertEquals("login:ok", login.getString("errMsg"));
        // The code starts with the opened game's id and with 200001, the same number that appears
        // in the user's nickname below.
        assertTrue(login.getString("code").startsWith("1001-200001-"));
        String sessionKey = game.call("code2Session", "{}").getString("session_key");
        // code2Session stores its key in the "leto" preferences under a name that carries the
        // game's id.
        assertEquals(sessionKey, game.activity.getSharedPreferences("leto", 0).getString("leto_1001_session_key", null));
        assertEquals("checkSession:ok", game.call("checkSession", "{}").getString("errMsg"));
        assertEquals("玩家200001", game.call("getUserInfo", "{}").getJSONObject("userInfo").getString("nickName"));
        JSONObject property = game.call("getUserProperty", "{}");
        assertEquals("getUserProperty:ok", property.getString("errMsg"));
        assertEquals(0, property.getInt("property"));
        assertEquals("ok", game.call("authorize", "{\"scope\":\"scope.userInfo\"}").getString("errMsg"));

        // Exiting answers ok and finishes the game's activity.
        assertEquals("exitMiniProgram:ok", game.call("exitMiniProgram", "{}").getString("errMsg"));
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void sessionCallsFailWithoutALoginAndUnknownNamesFail() throws Exception {
        openSignedIn();

        // Without a login call first, every session call answers with its own name plus ":fail".
        assertEquals("checkSession:fail", game.call("checkSession", "{}").getString("errMsg"));
        assertEquals("code2Session:fail", game.call("code2Session", "{}").getString("errMsg"));
        assertEquals("getUserInfo:fail", game.call("getUserInfo", "{}").getString("errMsg"));
        assertEquals("webapi_getuserinfo:fail", game.call("webapi_getuserinfo", "{}").getString("errMsg"));
        // A name that no module handles fails the same way, instead of going unanswered.
        assertEquals("noSuchApi:fail", game.call("noSuchApi", "{}").getString("errMsg"));
    }

    @Test
    public void recordingAsksForThePermissionAndAnswersOnceItIsGiven() throws Exception {
        openSignedIn();
        // The permission is denied first, so the authorize call has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);

        // The request asks for RECORD_AUDIO. The answer is ok, and the setting reports
        // scope.record as granted.
        JSONObject answer = game.call("authorize", "{\"scope\":\"scope.record\"}");
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(game.activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("ok", answer.getString("errMsg"));
        assertTrue(game.call("getSetting", "{}").getJSONObject("authSetting").getBoolean("scope.record"));
    }

    @Test
    public void buttonsCloudStorageSubpackageUpdateAndTheAdPlaceholders() throws Exception {
        openSignedIn();
        game.call("login", "{}");

        // The two keys asked for give two entries. A call without keyList fails.
        assertEquals(2, game.call("getUserCloudStorage", "{\"keyList\":[\"best\",\"level\"]}").getJSONArray("KVDataList").length());
        assertEquals("getUserCloudStorage:fail", game.call("getUserCloudStorage", "{}").getString("errMsg"));
        assertEquals("setUserCloudStorage:ok", game.call("setUserCloudStorage", "{\"KVDataList\":[]}").getString("errMsg"));

        // The button is found by its text. Tapping it sends onWXButtonTap with the same buttonId,
        // and hiding it removes the text from the screen.
        assertEquals("createGameClubButton:ok", game.call("createGameClubButton", "{\"buttonId\":7,\"text\":\"圈子\"}").getString("errMsg"));
        host.command("tap 圈子");
        assertEquals(7, new JSONObject(game.events("onWXButtonTap").get(0)).getInt("buttonId"));
        game.call("GameClubButton_hide", "{\"buttonId\":7}");
        assertFalse(host.screen().contains("圈子"));

        game.call("createUserInfoButton", "{\"buttonId\":8,\"text\":\"授权\"}");
        host.command("tap 授权");
        // The user-info button's tap is the second onWXButtonTap, and it carries the signed-in
        // user's info.
        assertEquals("玩家200001", new JSONObject(game.events("onWXButtonTap").get(1)).getJSONObject("userInfo").getString("nickName"));
        assertEquals("openSetting:ok", game.call("openSetting", "{}").getString("errMsg"));

        // The named subpackage has no scripts. Leaving out the name makes the call fail.
        assertEquals(0, game.call("loadSubpackage", "{\"name\":\"stage2\"}").getJSONArray("scripts").length());
        assertEquals("loadSubpackage:fail", game.call("loadSubpackage", "{}").getString("errMsg"));
        // checkVersion gives no direct answer. Its result arrives as an onAppCheckForUpdate event
        // with no update.
        assertNull(game.answer(game.invoke("checkVersion", "{}")));
        assertEquals("{\"hasUpdate\":false}", game.events("onAppCheckForUpdate").get(0));
        assertEquals("applyVersionUpdate:fail", game.call("applyVersionUpdate", "{}").getString("errMsg"));

        // The ad entries exist only as placeholders. Creating or loading answers ok, while showing
        // an interstitial fails.
        assertEquals("GameIcon_create:ok", game.call("GameIcon_create", "{}").getString("errMsg"));
        assertEquals("GamePortal_load:ok", game.call("GamePortal_load", "{}").getString("errMsg"));
        assertEquals("InterstitialAd_create:ok", game.call("InterstitialAd_create", "{}").getString("errMsg"));
        assertEquals("InterstitialAd_show:fail", game.call("InterstitialAd_show", "{}").getString("errMsg"));
    }

    @Test
    public void navigationOpensAnotherGameOrARandomOneAndHasNoWayBack() throws Exception {
        openSignedIn();

        assertEquals("No back entry mini app", game.call("navigateBackMiniProgram", "{}").getString("errMsg"));
        LetoActivity first = game.activity;
        assertEquals("navigateToMiniProgram:ok", game.call("navigateToMiniProgram", "{\"appId\":\"1003\"}").getString("errMsg"));
        // Waits until a LetoActivity other than the first is on top, because the navigation opens
        // the new game asynchronously.
        game.settleUntil(() -> host.current() instanceof LetoActivity && host.current() != first);
        LetoActivity second = (LetoActivity) host.current();
        assertEquals("1003", second.appConfig.getAppId());

        // An id with no game still answers ok, and it opens some game other than this one and
        // other than the asked id.
        assertEquals("navigateToMiniProgram:ok", game.call("navigateToMiniProgram", "{\"appId\":\"9999\"}").getString("errMsg"));
        game.settleUntil(() -> host.current() instanceof LetoActivity && host.current() != first && host.current() != second);
        String random = ((LetoActivity) host.current()).appConfig.getAppId();
        assertTrue(random, !random.equals("9999") && !random.equals("1001"));
    }

    @Test
    public void downloadTaskSavesTheFileWithProgressEventsAndRefusesPathsOutsideItsDir() throws Exception {
        openSignedIn();

        // The file goes to a wxfile path, and the answer echoes that path. The real file, found
        // through resolveRealPath, must hold data. The last progress event reaches 100, and
        // exactly one headers event and one done event arrive.
        JSONObject done = game.call("DownloadTask_create",
                "{\"taskId\":5,\"url\":\"https://sdk.vendor.example/game/1002.zip\",\"filePath\":\"wxfile://saves/p.zip\"}");
        assertEquals(200, done.getInt("statusCode"));
        assertEquals("wxfile://saves/p.zip", done.getString("tempFilePath"));
        File saved = new File(game.activity.appConfig.resolveRealPath(game.activity, "wxfile://saves/p.zip"));
        assertTrue(saved.length() > 0);
        List<String> progress = game.events("onDownloadProgressUpdate");
        assertEquals(100, new JSONObject(progress.get(progress.size() - 1)).getInt("progress"));
        assertEquals(1, game.events("onDownloadHeadersReceived").size());
        assertEquals(5, new JSONObject(game.events("onDownloadTaskDone").get(0)).getInt("taskId"));

        // A relative path that climbs out with ".." is refused outright.
        assertEquals("downloadFile:fail", game.call("DownloadTask_create",
                "{\"taskId\":6,\"url\":\"https://sdk.vendor.example/game/1002.zip\",\"filePath\":\"../p.zip\"}").getString("errMsg"));
        // This path runs through p.zip, which is already a file, so the answer carries no
        // statusCode.
        assertFalse(game.call("DownloadTask_create",
                "{\"taskId\":7,\"url\":\"https://sdk.vendor.example/game/1002.zip\",\"filePath\":\"wxfile://saves/p.zip/q.zip\"}").has("statusCode"));
        // Without a length the download still succeeds with the same size. Progress is never
        // reported as negative.
        server.unsized.add("/game/1002.zip");
        assertEquals(200, game.call("DownloadTask_create",
                "{\"taskId\":8,\"url\":\"https://sdk.vendor.example/game/1002.zip\",\"filePath\":\"wxfile://saves/s.zip\"}").getInt("statusCode"));
        assertEquals(saved.length(), new File(game.activity.appConfig.resolveRealPath(game.activity, "wxfile://saves/s.zip")).length());
        for (String update : game.events("onDownloadProgressUpdate")) {
            assertTrue(update, new JSONObject(update).getInt("progress") >= 0);
        }
    }

    @Test
    public void downloadsThatFailLeaveTheirPlacesToTheNext() throws Exception {
        openSignedIn();
        // Downloads are pointed at port 1 on the local machine. All three tasks fail there, which
        // fills as many tasks as the manager runs at once.
        System.setProperty(LocalHosts.PROPERTY, "http://127.0.0.1:1");
        for (int i = 1; i <= 3; i++) {
            assertEquals("downloadFile:fail", game.call("DownloadTask_create",
                    "{\"taskId\":" + i + ",\"url\":\"https://sdk.vendor.example/game/1002.zip\"}").getString("errMsg"));
        }
        // Once the real server is restored, a fourth task still succeeds, so the three failed
        // tasks released their places.
        System.setProperty(LocalHosts.PROPERTY, server.url());
        assertEquals(200, game.call("DownloadTask_create",
                "{\"taskId\":4,\"url\":\"https://sdk.vendor.example/game/1002.zip\"}").getInt("statusCode"));
    }

    @Test
    public void downloadManagerRunsAtMostThreeTasksAtOnce() {
        // No sign-in is needed here, since the manager is called directly.
        game.open("1001");
        DownloadTaskManager manager = new DownloadTaskManager();
        manager.setContext(game.activity);
        // The context, handler and config are all set before any task is added.
        manager.setHandler(new Handler(Looper.getMainLooper()));
        manager.setConfig(game.activity.appConfig);
        List<String> answers = new ArrayList<>();
        List<DownloadTask> tasks = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            DownloadTask task = new DownloadTask();
            task.taskId = i;
            task.url = "https://sdk.vendor.example/game/100" + i + ".zip";
            task.callback = answers::add;
            tasks.add(task);
            manager.addTask(task);
        }
        // The third task has started but the fourth has not, so at most three run at once. Once
        // the main looper settles, the fourth starts and all four answer.
        assertNotNull(tasks.get(2).call);
        assertNull(tasks.get(3).call);
        host.settle();
        assertNotNull(tasks.get(3).call);
        assertEquals(4, answers.size());
    }

    @Test
    public void requestAndSocketTasks() throws Exception {
        openSignedIn();

        // The GET request's data reaches the game-info route, and the reply body names that game.
        JSONObject reply = game.call("RequestTask_create", "{\"taskId\":2,\"method\":\"GET\",\"data\":{\"game_id\":\"1003\"},"
                + "\"url\":\"https://sdk.vendor.example/api/v7/minigame/gameinfo\"}");
        assertEquals(200, reply.getInt("statusCode"));
        assertTrue(reply.getString("data").contains("贪吃蛇"));

        // The protocols reach the server joined as "chat, json" in Sec-WebSocket-Protocol, and the
        // custom header arrives too. After settling, the page receives an error event for the
        // socket's URL.
        assertEquals("connectSocket:ok", game.call("connectSocket", "{\"url\":\"ws://sdk.vendor.example/socket\","
                + "\"protocols\":[\"chat\",\"json\"],\"header\":{\"X-Game\":\"1001\"}}").getString("errMsg"));
        host.settle();
        assertEquals("ws://sdk.vendor.example/socket", new JSONObject(game.events("onAppSocketError").get(0)).getString("url"));
        assertEquals("chat, json", GameRoutes.sockets.get(0).header("Sec-WebSocket-Protocol"));
        assertEquals("1001", GameRoutes.sockets.get(0).header("X-Game"));
        // Sending to a URL with no open socket still answers ok, while closing with no params
        // fails.
        assertEquals("SocketTask_send:ok", game.call("SocketTask_send", "{\"url\":\"ws://nowhere\",\"data\":\"x\"}").getString("errMsg"));
        assertEquals("SocketTask_close:fail", game.call("SocketTask_close", "{}").getString("errMsg"));
    }
}
