/*
 * Tests the mine tab against stub accounts that keep money in hundredths. openMineTab stores the
 * account's auth and user type in preferences, opens the main screen and switches to the mine tab.
 * The menu takes one tap a second, so tapAfterTheLock waits a second before each tap. The tests
 * cover the balance display, the menu's target screens, the QR and rating dialogs, sharing,
 * binding WeChat for a guest, and logging out. Sharing turns CommonUtils.active off, so tearDown
 * sets it back to true.
 */
package com.mironex.goodearnmajor.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.activity.AboutActivity;
import com.mironex.goodearnmajor.activity.DownloadActivity;
import com.mironex.goodearnmajor.activity.FeedBackActivity;
import com.mironex.goodearnmajor.activity.GoodsActivity;
import com.mironex.goodearnmajor.activity.LoginActivity;
import com.mironex.goodearnmajor.activity.MainActivity;
import com.mironex.goodearnmajor.activity.WebViewActivity;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppAccounts;
import stubserver.StubServer;
import stubserver.TestAccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceHelper prefs = PreferenceHelper.getInstance(app);

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        CommonUtils.active = true;
        server.stop();
    }

    private Activity openMineTab(AppAccounts.Account account) {
        prefs.putString("authN", account.auth);
        prefs.putString("user_type", account.userType);
        Activity main = host.launch(new Intent(app, MainActivity.class));
        host.settle();
        host.command("tap mine_layout");
        return main;
    }

    private void tapAfterTheLock(String id) {
        // Waits out the one-second lock left by the last tap; without it the tap would be dropped.
        host.command("wait 1");
        host.command("tap " + id);
    }

    @Test
    public void showsTheBalanceAndItsMenuOpensTheScreensOneTapASecond() {
        AppAccounts.Account account = TestAccounts.wechatUser("mine-user");
        account.money = 12345;
        account.gold = 88;
        Activity main = openMineTab(account);
        String screen = host.screen();
        // 12345 hundredths shows as "123.45", while gold is shown as a whole number.
        assertTrue(screen, screen.contains("mine_gold AppCompatTextView \"88\"") && screen.contains("mine_money AppCompatTextView \"123.45\""));
        // A user already signed in with WeChat is not offered the bind button.
        assertFalse(screen.contains("bind_wx"));

        host.tap("privacy");
        // This second tap falls inside the lock, so only the privacy page opens, which is why its
        // title is "隐私权限".
        host.tap("user_terms");
        host.settle();
        Activity page = host.current();
        assertTrue(page instanceof WebViewActivity);
        assertEquals("https://www.app.example/explan_two.html", page.getIntent().getStringExtra("link"));
        assertTrue(host.screen().contains("bar_title AppCompatTextView \"隐私权限\""));
        host.command("back");
        assertSame(main, host.current());

        // The ids and screens arrays pair up by index; the message on each assertion names the id
        // that failed.
        String[] ids = {"user_terms", "feedback", "about", "download", "exchange"};
        Class<?>[] screens = {WebViewActivity.class, FeedBackActivity.class, AboutActivity.class, DownloadActivity.class, GoodsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tapAfterTheLock(ids[i]);
            assertSame(ids[i], screens[i], host.current().getClass());
            host.command("back");
            assertSame(main, host.current());
        }
    }

    @Test
    public void theQrAndRateDialogsOpenAndCloseAndSharingGoesToWeChat() {
        openMineTab(TestAccounts.wechatUser("share-user"));
        host.command("tap qr_share");
        ImageView qr = (ImageView) host.find("share_imv", true);
        // The QR bitmap is 200dp turned into pixels with rounding: at a density of 1.5, 300 + 0.5
        // truncates to 300.
        int size = (int) (200 * app.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(size, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        host.command("tap wx_del");
        assertFalse(host.screen().contains("share_imv"));

        tapAfterTheLock("rate");
        assertTrue(host.screen().contains("dialog_tv AppCompatTextView \"到应用市场留下五星好评\\n将有机会获得现金大奖\""));
        host.command("tap wx_del");
        assertFalse(host.screen().contains("dialog_tv"));

        CommonUtils.active = true;
        tapAfterTheLock("share_circles");
        // Sharing to WeChat Moments clears the active flag, as it does when the app leaves the
        // foreground.
        assertFalse(CommonUtils.active);
    }

    @Test
    public void aGuestBindsWeChatAndLogoutReturnsToTheLoginScreenKeepingTheTermsFlag() {
        AppAccounts.Account guest = TestAccounts.guest("guest-mine");
        prefs.putBoolean("userTerms", true);
        Activity main = openMineTab(guest);
        assertTrue(host.screen().contains("bind_wx"));

        host.command("tap bind_wx");
        // With no "user_guest" stored the server finds no guest to bind, and the user type stays
        // "1".
        assertEquals("游客账号不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("1", prefs.getString("user_type", ""));

        // Storing the guest name lets the next bind find the account.
        prefs.putString("user_guest", "guest-mine");
        tapAfterTheLock("bind_wx");
        assertEquals("微信绑定完成", ShadowToast.getTextOfLatestToast());
        assertEquals("0", prefs.getString("user_type", ""));
        assertEquals(guest.auth, prefs.getString("authN", ""));
        assertEquals("0", guest.userType);
        // After binding, the server account is a WeChat user with the user type "0" and a union
        // id, and the app kept the same auth.
        assertEquals("stand-in-wechat-user", guest.unionId);

        tapAfterTheLock("out_login");
        assertTrue(main.isFinishing());
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals("", prefs.getString("authN", ""));
        assertEquals("", prefs.getString("user_guest", ""));
        // Logout clears the auth and guest name but keeps "userTerms", so the terms are not asked
        // for again.
        assertTrue(prefs.getBoolean("userTerms", false));
    }
}
