/*
 * Tests ExChangeMoneyActivity, the withdrawal history screen, against a stub server. signIn
 * creates a WeChat account in TestAccounts and stores its token. withdraw posts an encoded
 * withdrawal for that account straight to the server. open launches the screen, waits for its
 * loading to settle and returns the text dump that the assertions search.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.TokenCodec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.AppAccounts;
import stubserver.StubServer;
import stubserver.TestAccounts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExChangeMoneyActivityTest {
    private StubServer server;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AppAccounts.Account signIn(String unionId) {
        // Each test passes its own union id so accounts and their withdrawals stay apart.
        AppAccounts.Account account = TestAccounts.wechatUser(unionId);
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("authN", account.auth);
        return account;
    }

    private void withdraw(AppAccounts.Account account, String json) throws Exception {
        // Mirrors the app's withdrawal call: the JSON is encoded with TokenCodec, sent as a
        // text/plain body, and the account's token goes in X-Auth.
        Request request = new Request.Builder().url(server.url() + "/api/Withdraw/apply")
                .header("X-Crypt", "crypttext").header("X-Auth", account.auth)
                .post(RequestBody.create(MediaType.parse("text/plain"), TokenCodec.encode(json))).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    private String open() {
        host.launch(new Intent(RuntimeEnvironment.getApplication(), ExChangeMoneyActivity.class));
        host.settle();
        return host.screen();
    }

    @Test
    public void listsTheUsersWithdrawalsNewestFirst() throws Exception {
        AppAccounts.Account account = signIn("history-user");
        // 30000 covers both withdrawals below, 2000 and 6000, which the screen shows divided by
        // 100 as yuan.
        account.money = 30000;
        withdraw(account, "{\"amount\":\"2000\",\"withdraw_account\":\"zhang@example.com\",\"withdraw_account_type\":\"1\"}");
        withdraw(account, "{\"amount\":\"6000\",\"withdraw_account\":\"wx_zhang\",\"withdraw_account_type\":\"2\"}");

        String screen = open();
        assertTrue(screen, screen.contains("bar_title AppCompatTextView \"提现记录\""));
        // Account type 2 is labelled as a WeChat withdrawal and type 1 as an Alipay one, each with
        // the account name in brackets.
        int wechat = screen.indexOf("category AppCompatTextView \"微信提现(wx_zhang)\"");
        int alipay = screen.indexOf("category AppCompatTextView \"支付宝提现(zhang@example.com)\"");
        // wechat > 0 also rules out a missing row (indexOf gives -1), and alipay > wechat means
        // the later withdrawal is listed first.
        assertTrue(screen, wechat > 0 && alipay > wechat);
        // Amounts are divided by 100 and shown with one decimal: 6000 becomes 60.0 and 2000
        // becomes 20.0.
        assertTrue(screen, screen.contains("amount AppCompatTextView \"60.0元\"") && screen.contains("amount AppCompatTextView \"20.0元\""));
        // A withdrawal just applied for is still pending, so the list shows the under-review
        // state.
        assertTrue(screen, screen.contains("applyState AppCompatTextView \"审核中\""));
        assertFalse(screen.contains("暂无提现记录"));
    }

    @Test
    public void showsTheEmptyViewWithoutWithdrawals() {
        signIn("no-history-user");
        String screen = open();
        assertTrue(screen, screen.contains("no_exchange AppCompatTextView \"暂无提现记录\\n快去刮卡提现吧!\""));
        // No row's category view may exist when the account has no withdrawals.
        assertFalse(screen.contains("category"));
    }
}
