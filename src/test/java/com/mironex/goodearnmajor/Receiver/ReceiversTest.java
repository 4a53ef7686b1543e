/*
 * Tests the app's broadcast receivers. The network test drives connectivity through host commands
 * and checks the dialog and the CommonUtils.active flag. The install test registers an
 * InstallReceiver and checks which package names reach its listener.
 */
package com.mironex.goodearnmajor.Receiver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.activity.FeedBackActivity;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        // CommonUtils.active is static and outlives a test, so it is restored here whatever the
        // test left behind.
        CommonUtils.active = true;
        server.stop();
    }

    @Test
    public void aScreenShowsTheNoNetworkDialogOnlyWhenNeitherWifiNorMobileIsUpAndItsButtonClosesTheScreen() {
        // Set explicitly, because a test that ran earlier in the same JVM may have cleared it.
        CommonUtils.active = true;
        Activity activity = host.launch(new Intent(app, FeedBackActivity.class));
        // Wifi alone and then mobile alone each keep a network up, so the dialog must not appear.
        host.command("network wifi");
        host.command("network mobile");
        assertFalse(host.screen().contains("网络连接已断开"));
        assertTrue(CommonUtils.active);

        // Turning both networks off clears the active network; the dialog text appears and the
        // flag drops.
        host.command("network off");
        assertTrue(host.screen().contains("网络连接已断开"));
        assertFalse(CommonUtils.active);
        host.command("tap commit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theInstallReceiverPassesOnTheNameOfAnAddedPackageOnly() {
        final List<String> added = new ArrayList<>();
        InstallReceiver receiver = new InstallReceiver();
        receiver.setListener(new InstallReceiver.PackageAddedListener() {
            @Override
            public void onPackageAdded(String packageName) {
                added.add(packageName);
            }
        });
        // The filter matches both actions on the package scheme, so the removed broadcast does
        // reach the receiver. The test then shows that the receiver ignores it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        app.registerReceiver(receiver, filter);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.old")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        // Lets the queued broadcasts run before the list is read.
        host.settle();
        // Only the added package's name is passed on, without the package: scheme.
        assertEquals("[com.example.game]", added.toString());
    }
}
