/*
 * Robolectric tests that drive MainActivity's task tab through AppHost against a local StubServer.
 * They cover the task list and gold balance, the download task that rewards gold once its app is
 * installed, tap throttling, refusal of a full task, the cases that leave a task open, and the ad
 * views. Each test starts its own server, empties the shared TaskRoutes.tracked set and stores a
 * random token under "authN" before launching. post() sends requests as that same user, so a test
 * can set server state before the tab opens and read the balance afterwards.
 */
package com.mironex.goodearnmajor.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.DeviceSystem;
import com.mironex.goodearnmajor.activity.MainActivity;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.TreeSet;
import java.util.UUID;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;
import stubserver.TaskRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();
    /** A new user for each test: the server keeps its accounts while the tests run. */
    private final String auth = UUID.randomUUID().toString();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // tracked is static and outlives a single test, so it is emptied here; otherwise the event
        // set compared in the download test would include events from earlier tests.
        TaskRoutes.tracked.clear();
        // MainActivity reads the user token from preferences, so it must be stored before launch
        // for the app and post() to act on the same server account.
        prefs().putString("authN", auth);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A request as the app's user. */
    private String post(String path, String body) throws Exception {
        // The body goes through TokenCodec.encode and the reply through TokenCodec.decode, so
        // callers pass and receive plain JSON text, and X-Auth carries the token stored in setUp.
        Request request = new Request.Builder().url(server.url() + path).header("X-Auth", auth).header("X-Crypt", "crypttext")
                .post(RequestBody.create(null, TokenCodec.encode(body))).build();
        return TokenCodec.decode(new OkHttpClient().newCall(request).execute().body().string());
    }

    private Activity openTaskTab() {
        Activity activity = host.launch(new Intent(app, MainActivity.class));
        // settle runs the pending launch work so the main screen exists before the tap that
        // switches to the task tab.
        host.settle();
        host.command("tap task_layout");
        return activity;
    }

    private String text(String id) {
        return ((android.widget.TextView) host.find(id, true)).getText().toString();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private PreferenceHelper prefs() {
        return PreferenceHelper.getInstance(app);
    }

    @Test
    public void listsTheTasksAndTheGoldFromTheServer() throws Exception {
        // One completion of task cid 2, tid 2 is recorded before the tab loads; the screen then
        // shows the sign-in task at 1/1 and a gold balance of 100.
        post("/api/Task/taskFinish", "{\"cid\":\"2\",\"tid\":\"2\"}");
        openTaskTab();

        assertEquals("100", text("task_my_gold"));
        String screen = host.screen();
        assertTrue(screen, screen.contains("tname AppCompatTextView \"(下载应用 0/3)\""));
        assertTrue(screen, screen.contains("gold AppCompatTextView \"+500\""));
        assertTrue(screen, screen.contains("tname AppCompatTextView \"(每日签到 1/1)\""));
        assertTrue(screen, screen.contains("tname AppCompatTextView \"新手指南\""));
        assertTrue(screen, screen.contains("广告"));
    }

    @Test
    public void aDownloadTaskDownloadsItsAppAndTheInstallCompletesIt() throws Exception {
        openTaskTab();
        host.command("tap (下载应用 0/3)");

        // The tap queues exactly one DownloadManager request, and the file at its destination is
        // opened as a zip whose first entry is AndroidManifest.xml.
        assertEquals(1, downloads().getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(0));
        assertEquals("http://report.example:808/apk/taskapp.apk", request.getUri().toString());
        File apk = new File(request.getDestination().getPath());
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(apk.toPath()))) {
            assertEquals("AndroidManifest.xml", zip.getNextEntry().getName());
        }
        // Before any install, the app has saved which package to watch, the downloadState flag,
        // the task's cid 2 and tid 1, and the reward "500" it will claim.
        assertEquals(TaskRoutes.APP_PACKAGE, prefs().getString("_package", ""));
        assertTrue(prefs().getBoolean("downloadState", false));
        assertEquals(2, prefs().getInt("cid", 0));
        assertEquals(1, prefs().getInt("tid", 0));
        assertEquals("500", prefs().getString("gold", ""));

        // Reporting the task app as installed is what finishes the task; settle lets the app's
        // reaction and its server calls run.
        DeviceSystem.install(TaskRoutes.APP_PACKAGE);
        host.settle();

        assertEquals("完成下载任务奖励金币:500", text("dialog_gold"));
        assertEquals("500", text("task_my_gold"));
        assertTrue(host.screen().contains("(下载应用 1/3)"));
        // The default "x" shows that the key now holds an empty string rather than being absent,
        // and together with downloadState false this means a later install is not rewarded again.
        assertEquals("", prefs().getString("_package", "x"));
        assertFalse(prefs().getBoolean("downloadState", true));
        // The TreeSet sorts the events and drops repeats, so the check covers which events the
        // server saw and not their order or count.
        assertEquals("[click, download, install, show]", new TreeSet<>(TaskRoutes.tracked).toString());
        // The server's own balance confirms the 500 was credited to the account, not only shown on
        // screen.
        assertTrue(post("/api/Balance/balance", "").contains("\"gold\":500"));

        host.command("tap dialog_close");
        assertFalse(host.screen().contains("dialog_gold"));
    }

    @Test
    public void aSecondTapWithinASecondIsIgnoredAndAFullTaskIsRefused() throws Exception {
        post("/api/Task/taskFinish", "{\"cid\":\"2\",\"tid\":\"2\"}");
        openTaskTab();

        // All three taps land within one second of the first, so only the first starts a download
        // and the guide tap opens nothing, leaving MainActivity in front.
        host.tap("(下载应用 0/3)");
        host.tap("(下载应用 0/3)");
        host.tap("新手指南");
        host.settle();
        assertEquals(1, downloads().getRequestCount());
        assertTrue(host.current() instanceof MainActivity);

        // Moving the main looper clock forward one second clears the tap throttle, so this tap
        // reaches the task check and is refused with a toast because the sign-in task is already
        // at 1/1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.tap("(每日签到 1/1)");
        assertEquals("该任务完成次数已达上限", ShadowToast.getTextOfLatestToast());
        host.settle();
        assertEquals(1, downloads().getRequestCount());
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void noAdFromTheReportServerOrAnotherPackageInstalledLeavesTheTaskOpen() throws Exception {
        openTaskTab();
        // The report server's ad route now answers code 20001; the app shows its message as a
        // toast, queues no download and saves no package to watch.
        server.route("report.example:808/get/api", r -> "{\"code\":20001,\"message\":\"暂无广告\"}");
        host.command("tap (下载应用 0/3)");
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads().getRequestCount());
        assertEquals("", prefs().getString("_package", ""));

        server.stop();
        // A new server no longer has the overridden route, so the next tap downloads normally.
        server = StubServer.start(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.command("tap (下载应用 0/3)");
        // An install of some other package leaves the task waiting: downloadState stays true, no
        // reward dialog appears and the balance stays at 0.
        DeviceSystem.install("com.example.other");
        host.settle();
        assertTrue(prefs().getBoolean("downloadState", false));
        assertFalse(host.screen().contains("dialog_gold"));
        assertTrue(post("/api/Balance/balance", "").contains("\"gold\":0"));
    }

    @Test
    public void dislikingAnAdRemovesItAndAClickOnAnAdIsRecorded() throws Exception {
        openTaskTab();
        ViewGroup banner = (ViewGroup) host.find("task_view", true);
        assertEquals(1, banner.getChildCount());
        // active is set beforehand so that its change to false shows the ad tap was handled.
        CommonUtils.active = true;
        host.tap("广告");
        assertFalse(CommonUtils.active);

        host.command("tap ×");
        // Disliking the ad removes it from the banner container, but the container itself stays
        // visible.
        host.command("tap 不感兴趣");
        assertEquals(0, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());

        host.command("tap (下载应用 0/3)");
        DeviceSystem.install(TaskRoutes.APP_PACKAGE);
        host.settle();
        // The reward dialog carries its own ad; dismissing that ad hides only its view and leaves
        // the reward text in place.
        View dialogAd = host.find("dlg_layout", true);
        host.command("tap ×");
        host.command("tap 看过了");
        assertEquals(View.GONE, dialogAd.getVisibility());
        assertEquals("完成下载任务奖励金币:500", text("dialog_gold"));
    }
}
