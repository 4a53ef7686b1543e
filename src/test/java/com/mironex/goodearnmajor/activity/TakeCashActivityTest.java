/*
 * Tests the withdrawal screen against a stub server whose accounts keep money in hundredths, so
 * 10000 shows as "100.00". signIn sets the server-side balance and stores the account's auth and
 * user type in preferences, and open launches a screen and settles it. The tests walk the form's
 * checks in order (account, real name, amount against the shown balance), then a refusal from the
 * server, then a success that finishes the screen and lowers the server balance. The switch to
 * WeChat hides the name field, and a guest account is sent to the mine tab instead.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.mironex.goodearnmajor.ActivityStack;
import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.utils.PreferenceHelper;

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
public class TakeCashActivityTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        // TakeCashActivity finds the tab host in the app's ActivityStack: close this test's screens
        ActivityStack.getInstance().finishAll();
        host.settle();
        server.stop();
    }

    /**
     * Must run before open, because the app reads "authN" and "user_type" from preferences when it
     * loads; returns the same account so the test can inspect its server-side fields later.
     */
    private AppAccounts.Account signIn(AppAccounts.Account account, int money) {
        account.money = money;
        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        prefs.putString("authN", account.auth);
        prefs.putString("user_type", account.userType);
        return account;
    }

    private Activity open(Class<? extends Activity> screen) {
        Activity activity = host.launch(new Intent(app, screen));
        host.settle();
        return activity;
    }

    @Test
    public void aWithdrawalFromTheMineTabLowersTheBalance() {
        AppAccounts.Account account = signIn(TestAccounts.wechatUser("cash-user"), 10000);
        open(MainActivity.class);
        host.command("tap mine_layout");
        String screen = host.screen();
        // 10000 hundredths on the server shows as "100.00" on the mine tab.
        assertTrue(screen, screen.contains("mine_money AppCompatTextView \"100.00\""));

        host.command("tap cash");
        screen = host.screen();
        assertTrue(screen, screen.startsWith("== TakeCashActivity") && screen.contains("take_gold AppCompatTextView \"100.00\"")
                && screen.contains("take_submit AppCompatTextView \"提现\""));
        host.command("type account zhang@example.com");
        host.command("type name 张三");
        // Choosing 60 from a balance of 10000 leaves 10000 - 6000 = 4000, which the assertions
        // below check on both the screen and the server.
        host.command("tap take_60");
        host.command("tap take_submit");

        screen = host.screen();
        // A successful request goes back to the main screen, and the mine tab shows the reloaded
        // balance of 40.00.
        assertTrue(screen, screen.startsWith("== MainActivity") && screen.contains("mine_money AppCompatTextView \"40.00\""));
        assertEquals("提现申请成功可在提现记录查看进度", ShadowToast.getTextOfLatestToast());
        assertEquals(4000, account.money);
        assertEquals("zhang@example.com", account.alipay);
        assertEquals("张三", account.alipayName);
    }

    @Test
    public void theChecksAndARefusalByTheServerKeepTheScreenOpen() {
        AppAccounts.Account account = signIn(TestAccounts.wechatUser("checks-user"), 3000);
        Activity activity = open(TakeCashActivity.class);
        host.command("tap take_submit");
        assertEquals("请填写提现账号", ShadowToast.getTextOfLatestToast());
        host.command("type account zhang@example.com");
        host.command("tap take_submit");
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        host.command("type name 张三");
        host.command("tap take_60");
        host.command("tap take_submit");
        // The shown balance is 30.00, so the 60 option is turned down on the device before any
        // request is sent.
        assertEquals("提现金额不足,快去刮卡吧。", ShadowToast.getTextOfLatestToast());

        // Only the server's balance drops to 10.00; the screen still shows 30.00, so choosing 20
        // passes the device check and the server refuses it with "余额不足".
        account.money = 1000;
        host.command("tap take_20");
        host.command("tap take_submit");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The refused request recorded no withdrawal and left the screen open.
        assertEquals(0, TestAccounts.withdrawals(account));

        // The server balance goes back to 30.00; the 20 option stays selected, so the WeChat
        // request leaves 3000 - 2000 = 1000.
        account.money = 3000;
        host.command("tap take_wechat");
        // In WeChat mode the real-name field is hidden, so only the account is typed before
        // submitting.
        assertEquals(View.GONE, activity.findViewById(R.id.name).getVisibility());
        host.command("type account wx_zhang");
        host.command("tap take_submit");
        assertTrue(activity.isFinishing());
        assertEquals("wx_zhang", account.weixin);
        assertEquals(1000, account.money);
        assertEquals(1, TestAccounts.withdrawals(account));
    }

    @Test
    public void belowTwentyTheButtonLooksDisabledAndTheExplanationOpensAndCloses() {
        signIn(TestAccounts.wechatUser("poor-user"), 1500);
        open(TakeCashActivity.class);
        // 1500 is 15.00, below the 20.00 minimum, so the button shows this text and the balance is
        // left as it is.
        assertTrue(host.screen().contains("take_submit AppCompatTextView \"余额不足无法提现\""));
        host.command("tap bar_right");
        // The right bar button opens the explanation panel, and its roll_back control closes it
        // again.
        assertTrue(host.screen().contains("roll_back"));
        host.command("tap roll_back");
        String screen = host.screen();
        assertFalse(screen, screen.contains("roll_back"));
    }

    @Test
    public void aUserWhoHasNotBoundWeChatIsSentToTheMineTab() {
        // A guest account has not bound WeChat, so the withdrawal is refused before any money
        // moves.
        AppAccounts.Account guest = signIn(TestAccounts.guest("guest-takecash"), 5000);
        Activity main = open(MainActivity.class);
        open(TakeCashActivity.class);
        host.command("type account zhang@example.com");
        host.command("type name 张三");
        host.command("tap take_submit");

        assertEquals("请绑定微信", ShadowToast.getTextOfLatestToast());
        // The withdrawal screen closes and the earlier main screen comes back on the mine tab,
        // where out_login is shown.
        assertSame(main, host.current());
        assertTrue(host.screen().contains("out_login"));
        assertEquals(5000, guest.money);
        // The Alipay account typed on the refused request is not stored on the server.
        assertEquals("", guest.alipay);
        host.command("tap home_layout");
        String screen = host.screen();
        assertTrue(screen, screen.contains("home_gold_tv") && !screen.contains("out_login"));
    }
}
