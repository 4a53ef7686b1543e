/*
 * Tests the update check on AboutActivity. Before opening the screen, each test sets MineRoutes'
 * latest and oldest allowed version codes, then taps the version label and checks whether the
 * update dialog appears and whether cancelling it finishes the screen.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Activity;
import android.content.Intent;

import com.mironex.goodearnmajor.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MineRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private StubServer server;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        // These are static fields on the server routes, so they are put back to 1 for the next
        // test.
        MineRoutes.latestVersion = 1;
        MineRoutes.oldestAllowedVersion = 1;
        server.stop();
    }

    private Activity open(Class<? extends Activity> screen) {
        return host.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void aForcedUpdateThatIsTurnedDownClosesTheApp() {
        // With both the latest and the oldest allowed version set to 2, the app's version falls
        // below the allowed minimum, so cancelling must close the screen.
        MineRoutes.latestVersion = 2;
        MineRoutes.oldestAllowedVersion = 2;
        Activity about = open(AboutActivity.class);
        assertTrue(host.screen().contains("version_code AppCompatTextView \"v1.0\""));

        host.command("tap version_code");
        String screen = host.screen();
        assertTrue(screen, screen.contains("版本更新") && screen.contains("发现新版本 1.1，请更新后使用"));
        host.command("tap 取消");
        assertTrue(about.isFinishing());
    }

    @Test
    public void anUpdateThatIsNotForcedCanBeTurnedDownAndNoneIsOfferedWhenUpToDate() {
        // Only the latest version is raised, so the dialog can be cancelled and the screen stays
        // open.
        MineRoutes.latestVersion = 2;
        Activity about = open(AboutActivity.class);
        host.command("tap version_code");
        assertTrue(host.screen().contains("版本更新"));
        host.command("tap 取消");
        assertFalse(about.isFinishing());

        // Back at 1, the same tap must offer no update.
        MineRoutes.latestVersion = 1;
        host.command("tap version_code");
        assertFalse(host.screen().contains("版本更新"));
        assertFalse(about.isFinishing());
    }
}
