/*
 * Tests LoginActivity's terms dialog and its two sign-in routes, guest and WeChat, against a stub
 * server. setUp sets the static MineRoutes.latestVersion to 1 and launches the screen, which opens
 * with the terms dialog. tearDown puts the version back to 2, so later tests see the usual value.
 * Results are read from the app's preferences and from the activity AppHost reports as current.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Activity;
import android.content.Intent;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.MineRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private Activity login;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        MineRoutes.latestVersion = 1;
        login = host.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        host.settle();
    }

    @After
    public void tearDown() {
        MineRoutes.latestVersion = 2;
        server.stop();
    }

    private String pref(String key) {
        // Reads through the login activity's context; a missing key gives the empty string.
        return PreferenceHelper.getInstance(login).getString(key, "");
    }

    @Test
    public void guestLoginAfterTheTermsOpensTheMainScreen() {
        // The terms are accepted first, because until then the sign-in buttons only bring the
        // dialog back.
        host.command("tap SureDialog");
        host.command("tap toristLogin");

        assertSame(MainActivity.class, host.current().getClass());
        assertTrue(login.isFinishing());
        // The guest id is "guest-" followed by 36 hex digits and dashes, the form of a UUID
        // string.
        assertTrue(pref("user_guest").matches("guest-[0-9a-f-]{36}"));
        assertFalse(pref("authN").isEmpty());
        assertEquals("1", pref("user_type"));
        // Acceptance is remembered under userTerms.
        assertTrue(PreferenceHelper.getInstance(login).getBoolean("userTerms", false));
        assertTrue(host.screen().contains("card_rec"));
    }

    @Test
    public void weChatLoginSendsTheSignedInProfile() {
        host.command("tap SureDialog");
        host.command("tap wechat");

        assertSame(MainActivity.class, host.current().getClass());
        // the server makes a WeChat user a full user (user_type 0)
        assertEquals("0", pref("user_type"));
    }

    @Test
    public void theTermsLinkToTheirPagesAndDecliningLeaves() {
        assertTrue(host.screen().contains("tvDialog"));
        host.command("tap 《用户协议与服务条款》");
        // Tapping a link in the dialog opens WebViewActivity, whose intent carries the page's link
        // and title.
        Intent page = host.current().getIntent();
        assertSame(WebViewActivity.class, host.current().getClass());
        assertEquals("https://app.example/explan_three.html", page.getStringExtra("link"));
        assertEquals("用户协议", page.getStringExtra("title"));
        // Finishing the web page and settling returns to the login screen with the dialog still
        // up.
        host.current().finish();
        host.settle();

        host.command("tap 《隐私权限与保护政策》");
        assertEquals("https://privacy.example/explan_two.html", host.current().getIntent().getStringExtra("link"));
        host.current().finish();
        host.settle();

        // Declining the terms closes the login screen.
        host.command("tap cancelDialog");
        assertTrue(login.isFinishing());
    }

    @Test
    public void untilTheTermsAreAcceptedTheButtonsOnlyShowThemAgain() {
        // Cancelling the dialog without choosing leaves the terms unaccepted.
        ShadowDialog.getLatestDialog().cancel();
        host.settle();
        assertFalse(host.screen().contains("tvDialog"));
        host.command("tap wechat");
        assertTrue(host.screen().contains("tvDialog"));
        assertSame(login, host.current());

        host.command("tap SureDialog");
        host.command("tap wechat");
        assertSame(MainActivity.class, host.current().getClass());
        // accepted once, the terms are not asked for again
        host.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        host.settle();
        assertFalse(host.screen().contains("tvDialog"));
    }

    @Test
    public void aDeniedPhonePermissionKeepsTheGuestOutAndASecondTapIsHeldBack() {
        // With permissions denied by AppHost, guest login is refused with a toast and the screen
        // stays.
        host.allowPermissions = false;
        host.command("tap SureDialog");
        host.command("tap toristLogin");
        assertEquals("请授予此权限,或尝试微信登录", ShadowToast.getTextOfLatestToast());
        assertSame(login, host.current());

        host.allowPermissions = true;
        // A tap right after the refused one is held back as too fast, even though permission is
        // now granted.
        host.command("tap toristLogin");
        assertEquals("请不要过快操作", ShadowToast.getTextOfLatestToast());
        assertSame(login, host.current());

        // After one second the hold-back has passed and the same tap signs in.
        host.command("wait 1");
        host.command("tap toristLogin");
        assertSame(MainActivity.class, host.current().getClass());
    }
}
